/*
 * Binds the inherited shelfItems list to a grid of item views and assumes three columns when it
 * decides which row is the last. Each item's getCount() value serves as its view type, and
 * onCreateViewHolder maps that value to a book view, a group view or a single shared ad container.
 * Binding resets the recycled view, copies the adapter's listener, edit state and click listener
 * onto it, and shows its info bar only in the last row. Every item id is 0, and onDataRefresh does
 * nothing.
 */
package app.shelf.adapter.grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.adapter.base.NovelViewHolder;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.grid.NovelGridBookShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.grid.NovelGridGroupItemView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfLianmengADContainer;

import app.novel.shelf.ShelfItem;
import app.novel.tasks.NovelBookShelfItemInfo;
import app.shelf.adapter.base.BaseShelfAdapter;
import novel.ui.NovelUtils;

public class GridBookShelfAdapter extends BaseShelfAdapter {

    @Override
    public int getItemCount() {
        if (this.shelfItems != null) {
            return this.shelfItems.size();
        }
        return 0;
    }

    /**
     * Returns 0 for every position, so item ids cannot tell items apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int i) {
        // The bounds check sends a null list or an out-of-range position to type 0, the plain book
        // view.
        if (this.shelfItems != null && i >= 0 && i <= this.shelfItems.size() - 1) {
            return this.shelfItems.get(i).getCount();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        // Type 0, and any type other than 1 or 3, builds a book view; type 1 builds a group view.
        switch (i) {
            case 0: {
                return new NovelViewHolder(context, new NovelGridBookShelfItemView(context));
            }
            case 1: {
                return new NovelViewHolder(context, new NovelGridGroupItemView(context));
            }
            // One ad container is created lazily and reused by every type-3 holder. It is detached
            // from its previous parent first, because an Android view can have only one parent.
            case 3: {
                if (this.adContainer == null) {
                    this.adContainer = new NovelLinearBookShelfLianmengADContainer(viewGroup.getContext());
                }
                NovelUtils.removeFromParent(this.adContainer);
                return new NovelViewHolder(context, this.adContainer);
            }
            default: {
                return new NovelViewHolder(context, new NovelGridBookShelfItemView(context));
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int itemCount = 0;
        View view = viewHolder.itemView;
        if (this.shelfItems == null) {
            return;
        }
        // Positions outside the list bind null data instead of throwing.
        ShelfItem shelfItem = (position < 0 || position >= this.shelfItems.size()) ? null : this.shelfItems.get(position);
        // Group views are only reset here. Book views also receive the listener and the checkbox
        // state, but only when the item is a NovelBookShelfItemInfo.
        if (view instanceof NovelGridGroupItemView) {
            ((NovelGridGroupItemView) view).reset();
        } else if (view instanceof NovelGridBookShelfItemView) {
            AbsNovelBookShelfItemView novelGridBookShelfItemView = (NovelGridBookShelfItemView) view;
            novelGridBookShelfItemView.reset();
            if (shelfItem != null && (shelfItem instanceof NovelBookShelfItemInfo)) {
                NovelBookShelfItemInfo novelBookShelfItemInfo = (NovelBookShelfItemInfo) shelfItem;
                // The listener is copied onto the item only when the adapter has one, so otherwise
                // the item keeps whatever listener it already had.
                if (this.listener != null) {
                    novelBookShelfItemInfo.listener = this.listener;
                }
                novelGridBookShelfItemView.setCheckBoxSelected(novelBookShelfItemInfo.checked2);
            }
        }
        // Any NovelBaseShelfItemView, whichever branch ran above, gets its edit state before
        // setData, and refresh runs only after all state is applied.
        if (view instanceof NovelBaseShelfItemView) {
            int size;
            NovelBaseShelfItemView novelBaseShelfItemView = (NovelBaseShelfItemView) view;
            novelBaseShelfItemView.setInEditState(this.inEditState);
            novelBaseShelfItemView.setData(shelfItem);
            if (this.clickListener != null) {
                novelBaseShelfItemView.setOnClickListener(this.clickListener);
            }
            novelBaseShelfItemView.setShowCheckBox(this.inEditState);
            novelBaseShelfItemView.refresh();
            if (this.shelfItems != null) {
                size = this.shelfItems.size();
            } else {
                size = 0;
            }
            // With 6 items, 6/3 = 2 rows and no partial row, so only positions 3 to 5 qualify.
            // With no items the threshold becomes -1, so any position would qualify.
            int fullRows = size / 3;
            if (this.shelfItems != null) {
                itemCount = this.shelfItems.size();
            }
            // Shows the info bar on the last row only, e.g. 7 items give 7/3 + 1 = 3 rows, so
            // positions with position/3 >= 2 (6 onward) qualify.
            novelBaseShelfItemView.setInfoBarVisible(position / 3 >= fullRows + (itemCount % 3 > 0 ? 1 : 0) + -1);
        }
    }

    /**
     * Has no body, so a call such as BookShelfAdapter.setEditMode's onDataRefresh(editing) leaves
     * this adapter unchanged.
     */
    @Override
    public void onDataRefresh(boolean fromCache) {
    }
}
