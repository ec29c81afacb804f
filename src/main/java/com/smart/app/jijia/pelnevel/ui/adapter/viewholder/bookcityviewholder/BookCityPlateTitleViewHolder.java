/*
 * Shows a plain section title in the book city list. bindData puts the StringHolder's value into
 * the title text, and the base class's dispatchExpose is called on every attach.
 */
package com.smart.app.jijia.pelnevel.ui.adapter.viewholder.bookcityviewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.app.jijia.JJPelneVel.databinding.HolderBookcityTitleItemBinding;
import com.smart.app.jijia.pelnevel.entity.StringHolder;
import com.smart.app.jijia.pelnevel.ui.adapter.viewholder.BaseViewHolder;

public class BookCityPlateTitleViewHolder extends BaseViewHolder<StringHolder> {

    final HolderBookcityTitleItemBinding binding;

    public BookCityPlateTitleViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(context, itemView, viewType);
        binding = HolderBookcityTitleItemBinding.bind(itemView);
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // Runs on each attach, so a title that scrolls off and back on triggers it again.
        this.dispatchExpose();
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
    }

    @Override
    public void bindData(StringHolder stringHolder, int position) {
        super.bindData(stringHolder, position);
        binding.plateTitle.setText(stringHolder.getValue());
    }

}
