/*
 * Binds a book to a compact row showing cover, title and author, and reports a show event each
 * time the row attaches to the window. The cover is cleared before each Glide load and the load is
 * cancelled on recycling, so a reused row does not keep another book's cover.
 */
package com.smart.app.jijia.novel.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.smart.app.jijia.JJPelneVel.databinding.HolderLeftimgRight2ContentItemBinding;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;
import com.smart.app.jijia.freenovel.ui.adapter.viewholder.BaseViewHolder;

public class BookHoriSmallShowAuthorViewHolder extends BaseViewHolder<BookInfoBean> {

    final HolderLeftimgRight2ContentItemBinding binding;

    public BookHoriSmallShowAuthorViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(context, itemView, viewType);
        binding = HolderLeftimgRight2ContentItemBinding.bind(itemView);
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
        // Two line separators follow the name, padding the title text with blank lines below it.
        binding.title.setText(title + System.lineSeparator() + System.lineSeparator());

        binding.cover.setImageDrawable(null);
        // The fallback image covers a null cover URL and the error image a failed load.
        Glide.with(this.getContext()).load(obj.getCoverUrl()).fallback(R.drawable.img_fengmian).error(R.drawable.img_fengmian).into(binding.cover);

        binding.author.setText(obj.getAuthor());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

}
