/*
 * Binds a BookInfoBean into a compact row with a cover, a title, a "class · status" line and a
 * coloured rank number. As in the other book rows, an exposure is reported on each attach and the
 * Glide request is cleared on recycle. Status "1" reads 完结, and any other value reads 连载.
 */
package com.smart.app.jijia.freenovel.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.smart.app.jijia.JJPelneVel.databinding.HolderLeftimgRightRankAuthorItemBinding;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

/**
 * @description: 左侧图片右侧文字
 */
public class BookHoriSmallRankAuthorViewHolder extends BaseViewHolder<BookInfoBean> {
    final HolderLeftimgRightRankAuthorItemBinding binding;

    public BookHoriSmallRankAuthorViewHolder(Context context, @NonNull View itemView, int itemViewType) {
        super(context, itemView, itemViewType);
        binding = HolderLeftimgRightRankAuthorItemBinding.bind(itemView);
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

        // Cleared before loading, so the previous cover does not stay visible; a null or failing
        // URL shows img_fengmian.
        binding.bookImg.setImageDrawable(null);
        Glide.with(getContext()).load(bookInfoBean.getCoverUrl()).
                fallback(R.drawable.img_fengmian).error(R.drawable.img_fengmian).into(binding.bookImg);
        /*  完结  */
        binding.bookCategory.setText(bookInfoBean.getParentClassName() + " · " + (bookInfoBean.getStatus().equals("1")?"完结":"连载"));
        // Ranks are zero-based and the number is visible in every branch. Ranks 0, 1 and 2 show
        // "1", "2" and "3" in color_red, color_origion and color_yellow. Any other value,
        // including a negative one, shows rank + 1 in color_gray.
        if (bookWrapper.getBookRank() == 0) {
            binding.bookRank.setVisibility(View.VISIBLE);
            binding.bookRank.setTextColor(getContext().getResources().getColor(R.color.color_red));
            binding.bookRank.setText("1");
        } else if (bookWrapper.getBookRank() == 1) {
            binding.bookRank.setVisibility(View.VISIBLE);
            binding.bookRank.setTextColor(getContext().getResources().getColor(R.color.color_origion));
            binding.bookRank.setText("2");
        } else if (bookWrapper.getBookRank() == 2) {
            binding.bookRank.setVisibility(View.VISIBLE);
            binding.bookRank.setTextColor(getContext().getResources().getColor(R.color.color_yellow));
            binding.bookRank.setText("3");
        } else {
            binding.bookRank.setVisibility(View.VISIBLE);
            binding.bookRank.setTextColor(getContext().getResources().getColor(R.color.color_gray));
            // Addition happens before the string join because + is evaluated left to right, so
            // rank 4 gives 5 and then "5", not "41".
            binding.bookRank.setText(bookWrapper.getBookRank() + 1 + "");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
