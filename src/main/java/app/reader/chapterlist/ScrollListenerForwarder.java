/*
 * Forwards each scroll callback from the single listener slot of the list view to every non-null
 * listener held in the registry's SparseArray. Both callbacks walk the array by index, and
 * SparseArray keeps its keys sorted, so listeners run in ascending key order. The array is read
 * again on each event, so listeners added later receive later events.
 */
package app.reader.chapterlist;

import android.widget.AbsListView;

public class ScrollListenerForwarder implements AbsListView.OnScrollListener {
    public final ScrollListenerRegistry owner;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // A registry with no array or an empty one makes both callbacks do nothing.
        if (owner.listeners != null && owner.listeners.size() > 0) {
            for (int i = 0; i < owner.listeners.size(); ++i) {
                int key = owner.listeners.keyAt(i);
                AbsListView.OnScrollListener listener = owner.listeners.get(key);
                if (listener != null) {
                    listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (owner.listeners != null && owner.listeners.size() > 0) {
            for (int i = 0; i < owner.listeners.size(); ++i) {
                int key = owner.listeners.keyAt(i);
                AbsListView.OnScrollListener listener = owner.listeners.get(key);
                if (listener != null) {
                    listener.onScrollStateChanged(view, scrollState);
                }
            }
        }
    }

    public ScrollListenerForwarder(ScrollListenerRegistry owner) {
        this.owner = owner;
    }
}
