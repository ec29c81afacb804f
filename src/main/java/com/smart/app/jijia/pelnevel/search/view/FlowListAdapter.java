/*
 * Holds an optional list of items and tells one registered listener to rebuild whenever the list
 * is replaced or a change is announced. Subclasses supply how each item's view is created and then
 * filled.
 */
package com.smart.app.jijia.pelnevel.search.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class FlowListAdapter <T>{
    private DataChangeListener observer;
    private List<T> items;

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        // A missing list or an out-of-range position yields null rather than throwing; position 3
        // in a 3-item list returns null.
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public void notifyDataChanged() {
        if (observer != null) {
            observer.onDataChanged();
        }
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataChanged();
    }

    interface DataChangeListener {
        void onDataChanged();
    }

    /**
     * Only one listener is kept, so registering again replaces the previous one.
     */
    void registerObserver(DataChangeListener observer) {
        this.observer = observer;
    }

    public abstract View createView(ViewGroup parent, T data, int position);
    public abstract void bindView(View parent, T data, int position);
}
