/*
 * Keeps one internal list of mixed item objects and feeds it to a RecyclerView, leaving view types
 * and holders to subclasses. Binding gives each holder the adapter, the shared event listener, its
 * item and its position, and the attach, detach and recycle callbacks are passed on to the holder.
 * Items can be added, replaced, or removed by position or by object. The remove calls change
 * nothing until setRecyclerView has been called, and during a layout pass they retry themselves
 * 200 ms later.
 */
package com.smart.app.jijia.freenovel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.freenovel.ui.adapter.viewholder.BaseViewHolder;
import com.smart.app.jijia.freenovel.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import callback.EventListener;

public class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {

    // 内部数据，请使用此数据，不要直接引用外界的集合类
    protected List<Object> items = new ArrayList<>();

    protected Context context;
    protected LayoutInflater inflater;
    private EventListener eventListener;
    protected RecyclerView recyclerView;

    public BaseMultiItemAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the end and signals only the new range. For example, with 3 items and 2 new ones,
     * the list grows to 5 and the range starts at 5 - 2 = 3 with a count of 2. A null or empty
     * list is ignored and sends no notification.
     */
    public void addData(@Nullable List data) {
        DebugLogUtil.debug("BaseMultiItemAdapter", "addData  :" + ListUtils.size(data));
        if (!ListUtils.isEmpty(data)) {
            items.addAll(data);
            notifyItemRangeInserted(items.size() - data.size(), data.size());
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Object> holder, int position) {
        // The adapter and listener are set before the holder binds, so the holder's own bind can
        // use them. The listener is read at bind time, so holders bound before setEventListener
        // keep the old one until they are bound again.
        holder.setAdapter(this);
        holder.setListener(eventListener);
        holder.onBindViewHolder(items.get(position), position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder<Object> holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder<Object> holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder<Object> holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Removes by position. A negative position, or a RecyclerView that has not been set yet, makes
     * this return without any change.
     */
    public void removeData(final @NonNull int item) {
        DebugLogUtil.debug("BaseMultiItemAdapter", "removeData item:" + item);
        if (item < 0 || recyclerView == null) {
            return;
        }

        int index = item;
        DebugLogUtil.debug("BaseMultiItemAdapter", "removeItem index:" + index);
        if (index == -1) {
            return;
        }

        // 布局计算中不能修改数据，稍后重试
        if (recyclerView.isComputingLayout()) {
            // The delayed retry runs the whole method again with the same position, so it keeps
            // posting itself for as long as a layout pass is still running.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeData(item);
                }
            }, 200);
            return;
        }

        items.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Removes the first item equal to the given object, found with equals, and notifies at the
     * index it had. Null, an item that is not in the list, or no RecyclerView makes this return
     * without any change.
     */
    public final void removeItem(final @Nullable Object item) {
        DebugLogUtil.debug("BaseMultiItemAdapter", "removeItem item:" + item);
        if (item == null || recyclerView == null) {
            return;
        }

        int index = items.indexOf(item);
        DebugLogUtil.debug("BaseMultiItemAdapter", "removeItem index:" + index);
        if (index == -1) {
            return;
        }

        if (recyclerView.isComputingLayout()) {
            // The retry looks up the index again, so it uses the item's position at the time the
            // removal finally runs.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeItem(item);
                }
            }, 200);
            return;
        }

        items.remove(item);
        notifyItemRemoved(index);
    }

    /**
     * Clears the internal list and refills it from data, so the adapter keeps its own list rather
     * than the caller's. A null list leaves the adapter empty, and every row is redrawn.
     */
    public void setData(@Nullable List data) {
        DebugLogUtil.debug("BaseMultiItemAdapter", "setData  :" + ListUtils.size(data));
        items.clear();

        ListUtils.addAll(items, data);

        notifyDataSetChanged();
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

}
