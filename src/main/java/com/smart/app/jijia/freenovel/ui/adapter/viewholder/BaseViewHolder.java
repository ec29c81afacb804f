/*
 * Common base for list rows: it stores the bound item, its position and a recycled flag, makes the
 * whole row clickable, and forwards clicks, exposures and other actions to an optional
 * EventListener along with the current item and position. Subclasses call super in each lifecycle
 * override to keep these fields current. onBindViewHolder clears the recycled flag and
 * onViewRecycled sets it, which lets asynchronous callbacks check whether the holder still shows
 * the item they were started for.
 */
package com.smart.app.jijia.freenovel.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.freenovel.ui.adapter.BaseMultiItemAdapter;

import callback.EventListener;
public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Class name plus the identity hash in hex, so log lines from different instances of the same
     * holder class can be told apart.
     */
    protected final String logTag = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
    private EventListener listener;

    private Context context;
    private BaseMultiItemAdapter adapter;

    public BaseMultiItemAdapter getAdapter() {
        return adapter;
    }
    protected T item;
    protected int position;
    private int viewType;
    /**
     * False after each bind, true after each recycle; exposed through isRecycled.
     */
    private boolean recycled;

    public BaseViewHolder(Context context, @NonNull View itemView, int itemViewType) {
        super(itemView);

        this.context = context;
        this.viewType = itemViewType;
        itemView.setOnClickListener(this);
    }

    public final T getItem() {
        return item;
    }

    public final boolean isRecycled() {
        return recycled;
    }

    /**
     * Each dispatch method is a no-op when no listener has been set; fromExpose is passed through
     * unchanged.
     */
    protected final void dispatchClick(boolean fromExpose) {
        if (listener != null) {
            listener.onFlaggedEvent(fromExpose, getItem(), position);
        }
    }

    protected final void dispatchExpose() {
        if (listener != null) {
            listener.onIndexEvent(getItem(), position);
        }
    }

    protected final void dispatchAction() {
        if (listener != null) {
            listener.onEvent(getItem(), position);
        }
    }

    /**
     * Subclasses call this first, because their own bind code and the dispatch methods read item
     * and position from these fields.
     */
    public void onBindViewHolder(T item, int position) {
        this.item = item;
        this.position = position;
        this.recycled = false;

        DebugLogUtil.debug(logTag, "onBindViewHolder " + item + ", position:" + position);
    }

    public final Context getContext() {
        return context;
    }

    public void onViewAttachedToWindow() {
        DebugLogUtil.debug(logTag, "onViewAttachedToWindow position:" + position + ", itemViewType:" + viewType);
    }

    public void onViewDetachedFromWindow() {
        DebugLogUtil.debug(logTag, "onViewDetachedFromWindow position:" + position + ", itemViewType:" + viewType);
    }

    public void onViewRecycled() {
        DebugLogUtil.debug(logTag, "onViewRecycled " + item + ", position:" + position + ", itemViewType:" + viewType);
        this.recycled = true;
    }

    public void setAdapter(BaseMultiItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the row itself are dispatched, always with fromExpose false; clicks from
        // any other view this holder is registered on are ignored.
        if (v == itemView) {
            dispatchClick(false);
        }
    }
}
