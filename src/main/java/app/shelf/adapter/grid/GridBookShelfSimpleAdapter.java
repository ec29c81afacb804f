/*
 * Grid adapter over the inherited books list that builds only book item views, whatever the view
 * type. Binding resets a recycled view, copies the adapter's listener, edit state and click
 * listener and the book's checked2 flag onto it, and then shows the info bar only in the last of
 * the three-column rows. Every item id is 0.
 */
package app.shelf.adapter.grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.adapter.base.NovelViewHolder;
import com.baidu.searchbox.novel.shelf.widget.grid.NovelGridBookShelfItemView;

import java.util.ArrayList;

import app.novel.tasks.NovelBookShelfItemInfo;
import app.shelf.adapter.base.BaseBookShelfAdapter;

public class GridBookShelfSimpleAdapter extends BaseBookShelfAdapter {

    @Override
    public int getItemCount() {
        if (books != null) {
            return books.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        return new NovelViewHolder(context, new NovelGridBookShelfItemView(context));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            return;
        }
        View view = viewHolder.itemView;
        if (view instanceof NovelGridBookShelfItemView) {
            NovelGridBookShelfItemView novelGridBookShelfItemView = (NovelGridBookShelfItemView) view;
            novelGridBookShelfItemView.reset();
            // The position is used without a range check, so it must lie within books;
            // getItemCount returns 0 for a null list, so binding then gets no calls.
            NovelBookShelfItemInfo novelBookShelfItemInfo = books.get(position);
            if (listener != null) {
                novelBookShelfItemInfo.listener = this.listener;
            }
            // Edit state is set before setData, and refresh runs only after the checkbox state is
            // applied, so it sees the final state.
            novelGridBookShelfItemView.setInEditState(inEditState);
            novelGridBookShelfItemView.setData(novelBookShelfItemInfo);
            if (clickListener != null) {
                novelGridBookShelfItemView.setOnClickListener(clickListener);
            }
            novelGridBookShelfItemView.setShowCheckBox(inEditState);
            novelGridBookShelfItemView.setCheckBoxSelected(novelBookShelfItemInfo.checked2);
            novelGridBookShelfItemView.refresh();
            ArrayList<NovelBookShelfItemInfo> arrayList = books;
            // E.g. 5 books: fullRows is 5/3 = 1, and the partial row adds 1 to give rowCount 2, so
            // rows with index 1 or more (positions 3 and 4) show the info bar.
            int fullRows = (arrayList != null ? arrayList.size() : 0) / 3;
            ArrayList<NovelBookShelfItemInfo> arrayList2 = books;
            int rowCount = fullRows + ((arrayList2 != null ? arrayList2.size() : 0) % 3 > 0 ? 1 : 0);
            int row = position / 3;
            novelGridBookShelfItemView.setInfoBarVisible(row >= rowCount + -1);
        }
    }
}
