package com.baidu.searchbox.novel.shelf.adapter.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The shelf adapters' holder: it keeps the item view that the adapter made; with no view it holds
 * an empty one, so an adapter with nothing to show still returns a holder.
 */
public class NovelViewHolder extends RecyclerView.ViewHolder {
    public final Context context;

    public NovelViewHolder(Context context) {
        // RecyclerView rejects a null itemView, so an empty View stands in.
        this(context, new View(context));
    }

    public NovelViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }
}
