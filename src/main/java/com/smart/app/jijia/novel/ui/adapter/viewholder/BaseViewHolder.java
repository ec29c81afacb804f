/*
 * Generic RecyclerView holder that keeps the bound item and its position, logs each lifecycle
 * step, and forwards clicks and show events to an optional ItemActionListener. Subclasses call
 * super.bind first so data and position are set before they fill their views, and the notify
 * helpers then report exactly those values. The whole item view routes taps through this holder,
 * and onViewRecycled marks the holder recycled until the next bind.
 */
package com.smart.app.jijia.novel.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.freenovel.ui.adapter.BaseMultiItemAdapter;

import listener.ItemActionListener;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * The hex hash code keeps log lines from different holders of the same class apart.
     */
    protected final String logTag = getClass().getSimpleName() + '-' + Integer.toHexString(hashCode());

    private Context context;
    private ItemActionListener listener;
    private BaseMultiItemAdapter adapter;
    protected T data;
    /**
     * Position as passed to the last bind; it is not refreshed if the item moves without being
     * rebound.
     */
    protected int position;

    /**
     * False after each bind, true after onViewRecycled.
     */
    private boolean recycled;
    private int viewType;

    public BaseViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(itemView);
        this.context = context;
        this.viewType = viewType;

        // Registering this holder makes taps anywhere on the row reach onClick.
        itemView.setOnClickListener(this);
    }

    public final T getData() {
        return data;
    }

    protected final void notifyItemClick(boolean isLongClick) {
        // With no listener set, the event is dropped silently.
        if (listener != null) {
            listener.onItemClick(isLongClick, getData(), position);
        }
    }

    protected final void notifyItemAction() {
        if (listener != null) {
            listener.onItemShow(getData(), position);
        }
    }

    /**
     * 数据绑定
     */
    public void bind(T t, int position) {
        this.data = t;
        this.position = position;
        this.recycled = false;
        DebugLogUtil.debug(logTag, "onBindViewHolder " + t + ", position:" + position);
    }

    /**
     * 当前View添加进入Window
     */
    public void onViewAttachedToWindow() {
        DebugLogUtil.debug(logTag, "onViewAttachedToWindow position:" + position + ", itemViewType:" + viewType);
    }

    /**
     * 当前View从Window移除
     */
    public void onViewDetachedFromWindow() {
        DebugLogUtil.debug(logTag, "onViewDetachedFromWindow position:" + position + ", itemViewType:" + viewType);
    }

    public void onViewRecycled() {
        DebugLogUtil.debug(logTag, "onViewRecycled " + data + ", position:" + position + ", itemViewType:" + viewType);
        this.recycled = true;
    }

    public final Context getContext() {
        return this.context;
    }

    public void setAdapter(BaseMultiItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the root item view counts, so if a subclass registers this holder on a child view,
        // those taps produce no event here.
        if (v == itemView) {
            notifyItemClick(false);
        }
    }
}
