/*
 * Binds a BookInfoBean into a compact row that shows a cover, a title and the author. An exposure
 * is reported each time the row attaches, and the Glide cover request is cleared when it is
 * recycled.
 */
package com.smart.app.jijia.freenovel.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.smart.app.jijia.JJPelneVel.databinding.HolderLeftimgRight2ContentItemBinding;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

/**
 * @description: 左侧图片右侧文字
 */
public class BookHoriSmallShowAuthorViewHolder extends BaseViewHolder<BookInfoBean> {
    final HolderLeftimgRight2ContentItemBinding binding;

    public BookHoriSmallShowAuthorViewHolder(Context context, @NonNull View itemView, int itemViewType) {
        super(context, itemView, itemViewType);
        binding = HolderLeftimgRight2ContentItemBinding.bind(itemView);
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        dispatchExpose();
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        Glide.with(getContext()).clear(binding.img);
        binding.img.setImageDrawable(null);
    }

    @Override
    public void onBindViewHolder(BookInfoBean bookWrapper, int position) {
        super.onBindViewHolder(bookWrapper, position);
        BookInfoBean bookInfoBean = bookWrapper;
        String title = bookInfoBean.getName();

        binding.name.setText(title + System.lineSeparator() + System.lineSeparator());

        // Reset before loading so the old cover does not linger while Glide fetches the new one; a
        // null or failing URL shows img_fengmian.
        binding.img.setImageDrawable(null);
        Glide.with(getContext()).load(bookInfoBean.getCoverUrl()).
                fallback(R.drawable.img_fengmian).error(R.drawable.img_fengmian).into(binding.img);
        // The view bound as category holds the author in this row.
        binding.category.setText(bookInfoBean.getAuthor());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
