/*
 * Binds a BookInfoBean into a row with a cover image, title, a one-line description, a category
 * line and a rank badge. Each attach to the window reports an exposure through the base class, and
 * recycling clears the Glide request and the drawable so a reused row does not show an old cover.
 * The cover falls back to img_fengmian when the URL is null or fails to load.
 */
package com.smart.app.jijia.freenovel.ui.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.smart.app.jijia.JJPelneVel.databinding.HolderLeftimgRight3ContentItemBinding;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

/**
 * @description: 左侧图片右侧文字介绍
 */
public class BookHoriBigViewHolder extends BaseViewHolder<BookInfoBean> {
    final HolderLeftimgRight3ContentItemBinding binding;

    public BookHoriBigViewHolder(Context context, @NonNull View itemView, int itemViewType) {
        super(context, itemView, itemViewType);
        binding = HolderLeftimgRight3ContentItemBinding.bind(itemView);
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


        binding.name.setText(title);

        // Cleared before loading so the previous book's cover does not stay visible while the new
        // one loads.
        binding.img.setImageDrawable(null);
        Glide.with(getContext()).load(bookInfoBean.getCoverUrl()).
                fallback(R.drawable.img_fengmian).error(R.drawable.img_fengmian).into(binding.img);
        // Line breaks are stripped so the text stays a single flowing paragraph; a null
        // description shows as empty.
        String bookDesc = bookInfoBean.getBookDesc() == null ? "" : bookInfoBean.getBookDesc().trim().replaceAll("\r|\n", "");
        binding.description.setText(bookDesc);
        // A part gets the " · " separator only when it is not the first: class A, author B and
        // status 1 give "A · B · 完结" (completed). With no class, the text starts with " · B". Any
        // status other than "1" shows 连载.
        String category = "";
        if (!TextUtils.isEmpty(bookInfoBean.getParentClassName())) {
            category += bookInfoBean.getParentClassName();
        }
        if (!TextUtils.isEmpty(bookInfoBean.getAuthor())) {
            category += " · " + bookInfoBean.getAuthor();
        }
        if (!TextUtils.isEmpty(bookInfoBean.getStatus())) {
            category += " · " + (bookInfoBean.getStatus().equals("1") ? "完结" : "连载");
        }
        binding.category.setText(category);

        // 前三名用图标背景，第4到第8名显示名次数字，其余隐藏
        binding.ranking.setVisibility(View.VISIBLE);
        // Text is reset on every bind because only ranks 3 to 7 write a number.
        binding.ranking.setText("");
        if (bookInfoBean.getBookRank() == 0) {
            binding.ranking.setBackgroundResource(R.drawable.rank1);
        } else if (bookInfoBean.getBookRank() == 1) {
            binding.ranking.setBackgroundResource(R.drawable.rank2);
        } else if (bookInfoBean.getBookRank() == 2) {
            binding.ranking.setBackgroundResource(R.drawable.rank3);
        } else if (bookInfoBean.getBookRank() >= 3 && bookInfoBean.getBookRank() <= 7) {
            binding.ranking.setBackgroundResource(R.drawable.rank_bg);
            // Ranks are zero-based, so rank 3 shows "4" and rank 7 shows "8".
            String showTopText = String.valueOf(bookInfoBean.getBookRank() + 1);

            binding.ranking.setText(showTopText);
        } else {
            // Negative ranks and ranks above 7 hide the badge.
            binding.ranking.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
