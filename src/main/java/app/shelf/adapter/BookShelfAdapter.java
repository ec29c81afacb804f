/*
 * Wraps a BaseShelfAdapter in a header/footer adapter and forwards shelf operations to it.
 * Listeners and item lists are written straight into the delegate's fields, and state-changing
 * calls run on the delegate before this wrapper's own observers are notified. Each forwarding
 * method skips the delegate when it is null, and getShelfItems then returns null. The delegate is
 * passed to the superclass constructor and is also kept in the public field that every method here
 * reads.
 */
package app.shelf.adapter;

import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;

import java.util.List;

import app.novel.tasks.NovelBookShelfItemInfo;
import app.shelf.adapter.base.BaseShelfAdapter;
import app.shelf.adapter.base.HeaderFooterAdapter;
import novel.playback.listeners.PlayTimeListener;

public class BookShelfAdapter extends HeaderFooterAdapter {

    public BaseShelfAdapter delegate;

    public void setItemClickListener(NovelBaseShelfItemView.ItemClickListener clickListener) {
        if (delegate != null)
            delegate.clickListener = clickListener;
    }

    public void setSelectionCallback(PlayTimeListener listener) {
        if (delegate != null)
            delegate.listener = listener;
    }

    /**
     * Drops the delegate's loading item and runs checkPirated before onDataRefresh(editing), then
     * notifies the delegate's observers and, last, this wrapper's observers, which are notified
     * even when there is no delegate.
     */
    public void setEditMode(boolean editing) {
        if (delegate != null) {
            delegate.removeLoadingItem();
            delegate.checkPirated();
            delegate.onDataRefresh(editing);
            delegate.notifyDataSetChanged();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the delegate's books field itself rather than a copy, so changes to the returned
     * list change the delegate's list.
     */
    public List<NovelBookShelfItemInfo> getShelfItems() {
        if (delegate != null) {
            return delegate.books;
        }
        return null;
    }

    public BookShelfAdapter(BaseShelfAdapter delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    /**
     * Does nothing unless both adapters have a delegate; the copying itself is done by
     * BaseShelfAdapter.copyFrom.
     */
    public void copyStateFrom(BookShelfAdapter other) {
        if (other == null || other.delegate == null) {
            return;
        }

        if (delegate == null) {
            return;
        }

        delegate.copyFrom(other.delegate);
    }

    /**
     * Refreshes the delegate after its data changed, then notifies this adapter's observers.
     */
    public void refresh(boolean dataHasPosted) {
        if (delegate != null) {
            delegate.refresh(dataHasPosted);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike refresh, this method notifies no observers of its own.
     */
    public void setItems(List<NovelBookShelfItemInfo> items) {
        if (delegate != null) {
            delegate.setBooks(items);
        }
    }
}
