/*
 * Binds a book to a row with cover, title, a category and status line, and a "TopN" rank tag.
 * Covers are cleared before each Glide load and the load is cancelled on recycling, so a reused
 * row does not keep another book's image; each attach to the window reports a show event.
 */
package com.smart.app.jijia.novel.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.smart.app.jijia.JJPelneVel.databinding.HolderLeftimgRightCategoryItemBinding;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public class BookHoriSmallShowClassViewHolder extends BaseViewHolder<BookInfoBean> {

    final HolderLeftimgRightCategoryItemBinding binding;

    public BookHoriSmallShowClassViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(context, itemView, viewType);
        binding = HolderLeftimgRightCategoryItemBinding.bind(itemView);
    }


    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        notifyItemAction();
    }


    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        Glide.with(this.getContext()).clear(binding.cover);
        binding.cover.setImageDrawable(null);
    }

    @Override
    public void bind(BookInfoBean obj, int position) {
        super.bind(obj, position);
        String title = obj.getName();
        // Two line separators pad the name with blank lines below it.
        binding.title.setText(title + System.lineSeparator() + System.lineSeparator());

        binding.cover.setImageDrawable(null);
        Glide.with(this.getContext()).load(obj.getCoverUrl()).fallback(R.drawable.img_fengmian).error(R.drawable.img_fengmian).into(binding.cover);

        // Status "1" reads 完结 (finished), any other value 连载 (serialized); a null category is
        // joined as the text "null".
        binding.info.setText(obj.getParentClassName() + " · " + (obj.getStatus().equals("1") ? "完结" : "连载"));

        // Rank is zero-based and the tag shows it one-based: 0 gives "Top1" on the red background,
        // 1 "Top2" on the origion one, 2 "Top3" on yellow, and any other value, e.g. 9, gives
        // "Top10" on gray, so the tag is visible for every rank, and -1 would read "Top0".
        if (obj.getBookRank() == 0) {
            binding.rankTag.setVisibility(View.VISIBLE);
            binding.rankTag.setBackgroundResource(R.drawable.btn_left_rignt_radius_red);
            binding.rankTag.setText("Top" + (obj.getBookRank() + 1) + "");
        } else if (obj.getBookRank() == 1) {
            binding.rankTag.setVisibility(View.VISIBLE);
            binding.rankTag.setBackgroundResource(R.drawable.btn_left_rignt_radius_origion);
            binding.rankTag.setText("Top" + (obj.getBookRank() + 1) + "");
        } else if (obj.getBookRank() == 2) {
            binding.rankTag.setVisibility(View.VISIBLE);
            binding.rankTag.setBackgroundResource(R.drawable.btn_left_rignt_radius_yellow);
            binding.rankTag.setText("Top" + (obj.getBookRank() + 1) + "");
        } else {
            binding.rankTag.setVisibility(View.VISIBLE);
            binding.rankTag.setBackgroundResource(R.drawable.btn_left_rignt_radius_gray);
            binding.rankTag.setText("Top" + (obj.getBookRank() + 1) + "");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

}
