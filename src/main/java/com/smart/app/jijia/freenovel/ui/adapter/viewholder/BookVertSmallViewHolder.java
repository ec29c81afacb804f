/*
 * Fills a smaller vertical card from a BookInfoBean with a title, the parent class name and a
 * cover. An exposure is dispatched whenever the card attaches to the window.
 */
package com.smart.app.jijia.freenovel.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.smart.app.jijia.JJPelneVel.databinding.HolderTopimg4ItemBinding;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

/**
 * @description: 上下图文
 */
public class BookVertSmallViewHolder extends BaseViewHolder<BookInfoBean> {
    final HolderTopimg4ItemBinding binding;

    public BookVertSmallViewHolder(Context context, @NonNull View itemView, int itemViewType) {
        super(context, itemView, itemViewType);
        binding = HolderTopimg4ItemBinding.bind(itemView);
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        dispatchExpose();
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Clearing the Glide request on recycle stops an unfinished load for the old book from
        // filling this view after reuse.
        Glide.with(getContext()).clear(binding.bookImg);
        binding.bookImg.setImageDrawable(null);
    }

    @Override
    public void onBindViewHolder(BookInfoBean bookWrapper, int position) {
        super.onBindViewHolder(bookWrapper, position);
        BookInfoBean bookInfoBean = bookWrapper;
        String title = bookInfoBean.getName();
        binding.bookTitle.setText(title + System.lineSeparator() + System.lineSeparator());
        binding.bookCategory.setText(bookInfoBean.getParentClassName());
        // Emptied before the new load, so the previous cover is not shown meanwhile; a null or
        // failing URL shows img_fengmian.
        binding.bookImg.setImageDrawable(null);
        Glide.with(getContext()).load(bookInfoBean.getCoverUrl()).
                fallback(R.drawable.img_fengmian).error(R.drawable.img_fengmian).into(binding.bookImg);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
