/*
 * Shows each item of a FlowListAdapter as a child of this FlowLayout and rebuilds all children
 * from scratch whenever the adapter reports a change. setAdapter makes this view the adapter's
 * listener and builds at once, and each later setItems or notifyDataChanged comes back through
 * onDataChanged to repeat the full rebuild.
 */
package com.smart.app.jijia.pelnevel.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.novel.ui.view.FlowLayout;

public class FlowListView extends FlowLayout implements FlowListAdapter.DataChangeListener {
    protected FlowListAdapter adapter;

    public FlowListView(Context context) {
        super(context);
    }

    public FlowListView(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    public FlowListView(Context context, AttributeSet attributes, int defaultStyle) {
        super(context, attributes, defaultStyle);
    }
    private void updateView() {
        // Children are removed before the null check, so a missing adapter leaves the view empty
        // before the exception is thrown.
        removeAllViews();

        if (adapter == null) {
            throw new RuntimeException("adapter cannot be empty");
        }

        final int count = adapter.getCount();
        DebugLogUtil.log("jiating","updateView...." + count);
        for (int index = 0 ; index < count ; index ++) {

            View itemView = adapter.createView(this, adapter.getItem(index), index);

            // Each child is tagged with its item, so code holding only the view can get the item
            // back through getTag().
            itemView.setTag(adapter.getItem(index));
            adapter.bindView(itemView, adapter.getItem(index), index);
            addView(itemView);
        }
    }

    @Override
    public void onDataChanged() {
        updateView();
    }

    /**
     * A null adapter throws at registerObserver before any rebuild.
     */
    public void setAdapter(FlowListAdapter adapter) {
        this.adapter = adapter;
        this.adapter.registerObserver(this);
        updateView();
    }
}
