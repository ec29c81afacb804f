/*
 * Lets several scroll listeners share one AbsListView, which holds only one. addListener stores
 * each listener under an integer key and, on its first use, installs a ScrollListenerForwarder
 * that relays events to all of them. Without a list view, calls are ignored.
 */
package app.reader.chapterlist;

import android.util.SparseArray;
import android.widget.AbsListView;

public class ScrollListenerRegistry {
    public AbsListView.OnScrollListener forwarder;
    public SparseArray<AbsListView.OnScrollListener> listeners;
    public AbsListView listView;

    public ScrollListenerRegistry(AbsListView glistview) {
        this.listView = glistview;
    }

    public void addListener(int key, AbsListView.OnScrollListener listener) {
        if (listView == null) {
            return;
        }
        if (listeners == null) {
            listeners = new SparseArray<AbsListView.OnScrollListener>();
        }
        if (forwarder == null) {
            forwarder = new ScrollListenerForwarder(this);
            listView.setOnScrollListener(forwarder);
        }
        // Putting a key that is already present replaces that key's listener.
        this.listeners.put(key, listener);
    }
}
