/*
 * Binds a BookInfoBean into a compact row with a cover, a title, a "class · status" line and a
 * "TopN" rank label whose background depends on the rank. An exposure is dispatched on each
 * attach, and the Glide cover request is cleared on recycle. Status "1" reads 完结, and any other
 * value reads 连载.
 */
package com.smart.app.jijia.freenovel.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.smart.app.jijia.JJPelneVel.databinding.HolderLeftimgRightCategoryItemBinding;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

/**
 * @description: 左侧图片右侧文字
 */
public class BookHoriSmallShowClassViewHolder extends BaseViewHolder<BookInfoBean> {
    final HolderLeftimgRightCategoryItemBinding binding;

    public BookHoriSmallShowClassViewHolder(Context context, @NonNull View itemView, int itemViewType) {
        super(context, itemView, itemViewType);
        binding = HolderLeftimgRightCategoryItemBinding.bind(itemView);
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        dispatchExpose();
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        Glide.with(getContext()).clear(binding.bookImg);
        binding.bookImg.setImageDrawable(null);
    }

    @Override
    public void onBindViewHolder(BookInfoBean bookWrapper, int position) {
        super.onBindViewHolder(bookWrapper, position);
        BookInfoBean bookInfoBean = bookWrapper;
        String title = bookInfoBean.getName();

        binding.bookTitle.setText(title + System.lineSeparator() + System.lineSeparator());

        // Cleared first so a reused row does not show the previous cover; a null or failing URL
        // falls back to img_fengmian.
        binding.bookImg.setImageDrawable(null);
        Glide.with(getContext()).load(bookInfoBean.getCoverUrl()).
                fallback(R.drawable.img_fengmian).error(R.drawable.img_fengmian).into(binding.bookImg);
        /*  完结  */
        binding.bookCategory.setText(bookInfoBean.getParentClassName() + " · " + (bookInfoBean.getStatus().equals("1")?"完结":"连载"));

        // Ranks are zero-based and every branch shows the label with "Top" plus rank + 1. Rank 0
        // gives "Top1" on the red background, 1 gives "Top2" on the origion one, and 2 gives
        // "Top3" on yellow. Any other value, such as 7, gives "Top8" on gray.
        if (bookWrapper.getBookRank() == 0) {
            binding.bookRank.setVisibility(View.VISIBLE);
            binding.bookRank.setBackgroundResource(R.drawable.btn_left_rignt_radius_red);
            String showRank = (bookWrapper.getBookRank() + 1) + "";
            binding.bookRank.setText("Top" + showRank);
        } else if (bookWrapper.getBookRank() == 1) {
            binding.bookRank.setVisibility(View.VISIBLE);
            binding.bookRank.setBackgroundResource(R.drawable.btn_left_rignt_radius_origion);
            String showRank = (bookWrapper.getBookRank() + 1) + "";
            binding.bookRank.setText("Top" + showRank);
        } else if (bookWrapper.getBookRank() == 2) {
            binding.bookRank.setVisibility(View.VISIBLE);
            binding.bookRank.setBackgroundResource(R.drawable.btn_left_rignt_radius_yellow);
            String showRank = (bookWrapper.getBookRank() + 1) + "";
            binding.bookRank.setText("Top" + showRank);
        } else {
            binding.bookRank.setVisibility(View.VISIBLE);
            binding.bookRank.setBackgroundResource(R.drawable.btn_left_rignt_radius_gray);
            String showRank = (bookWrapper.getBookRank() + 1) + "";
            binding.bookRank.setText("Top" + showRank);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
