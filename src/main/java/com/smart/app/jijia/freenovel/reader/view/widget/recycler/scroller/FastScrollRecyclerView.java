/*
 * A RecyclerView subclass that adds no behaviour: both constructors forward unchanged, so it works
 * like a plain RecyclerView in code and in layouts.
 */
package com.smart.app.jijia.freenovel.reader.view.widget.recycler.scroller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List of the chapter and bookmark pages.
 */
public class FastScrollRecyclerView extends RecyclerView {
    public FastScrollRecyclerView(Context context) {
        super(context);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
