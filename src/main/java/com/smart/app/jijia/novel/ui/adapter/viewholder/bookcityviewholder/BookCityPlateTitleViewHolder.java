/*
 * Shows one plate title string in a book-city list row and reports an exposure each time the row
 * is attached to the window.
 */
package com.smart.app.jijia.novel.ui.adapter.viewholder.bookcityviewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.app.jijia.JJPelneVel.databinding.HolderBookcityTitleItemBinding;
import com.smart.app.jijia.pelnevel.entity.StringHolder;
import com.smart.app.jijia.freenovel.ui.adapter.viewholder.BaseViewHolder;

/**
 * 书城板块标题ViewHolder
 */
public class BookCityPlateTitleViewHolder extends BaseViewHolder<StringHolder> {
    final HolderBookcityTitleItemBinding binding;

    public BookCityPlateTitleViewHolder(Context context, @NonNull View itemView, int adapterViewType) {
        super(context, itemView, adapterViewType);
        binding = HolderBookcityTitleItemBinding.bind(itemView);
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();

        // Called after the base attach handling, on every attach rather than once per bind.
        dispatchExpose();
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
    }

    @Override
    public void onBindViewHolder(StringHolder data, int position) {
        super.onBindViewHolder(data, position);

        // The title text comes straight from the bound StringHolder's value, with no formatting.
        binding.plateTitle.setText(data.getValue());
    }
}
