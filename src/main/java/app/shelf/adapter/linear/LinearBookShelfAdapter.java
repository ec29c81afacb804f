/*
 * Shows the flat book list as a single row type, with one NovelLinearBookShelfItemView for each
 * entry in books. Each bind resets the reused view first, then applies edit state, data, click
 * listener and check state, and calls refresh last.
 */
package app.shelf.adapter.linear;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.novel.tasks.NovelBookShelfItemInfo;
import app.shelf.adapter.base.BaseBookShelfAdapter;

import com.baidu.searchbox.novel.shelf.adapter.base.NovelViewHolder;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;

public class LinearBookShelfAdapter extends BaseBookShelfAdapter {

    public LinearBookShelfAdapter(){
        super();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        View convertView = holder.itemView;
        if (convertView instanceof NovelLinearBookShelfItemView) {
            NovelLinearBookShelfItemView view = (NovelLinearBookShelfItemView)convertView;
            view.reset();

            // The shared PlayTimeListener is written into the item itself, so it stays on that
            // item after the row is recycled.
            NovelBookShelfItemInfo info = books.get(position);
            if (listener != null) {
                info.listener = listener;
            }

            view.setInEditState(inEditState);
            view.setData(info);
            if (clickListener != null) {
                view.setOnClickListener(clickListener);
            }
            view.setShowCheckBox(inEditState);
            view.setCheckBoxSelected(info.checked2);
            view.refresh();
            // Only the first row gets a top padding of 30 pixels. Other rows get it set back to 0,
            // which a reused first-row view needs.
            int offset = position == 0 ? 30 : 0;
            view.setPadding(0, offset, 0, 0);
            // The info bar shows only on the last row, for example position 4 of 5 books.
            view.setInfoBarVisible(position == (books != null ? books.size() : 0) - 1);
            view.setBottomVisible(false);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        Context context = parent.getContext();
        View book_view = new NovelLinearBookShelfItemView(context);
        holder = new NovelViewHolder(context, book_view);

        return holder;

    }

    @Override
    public int getItemCount() {
        if (books != null) {
            return books.size();

        }else {
            return 0;
        }
    }

    /**
     * Every position reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

}
