/*
 * Binds a book to a row with cover, title, a one-paragraph description, a category, author and
 * status line, and a rank badge. Each bind clears the cover before starting a Glide load, and
 * recycling cancels that load, so a reused row does not keep another book's cover. A show event is
 * reported every time the row attaches to the window.
 */
package com.smart.app.jijia.novel.ui.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.smart.app.jijia.JJPelneVel.databinding.HolderLeftimgRight3ContentItemBinding;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;
import com.smart.app.jijia.freenovel.ui.adapter.viewholder.BaseViewHolder;

public class BookHoriBigViewHolder extends BaseViewHolder<BookInfoBean> {

    final HolderLeftimgRight3ContentItemBinding binding;

    public BookHoriBigViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(context, itemView, viewType);
        binding = HolderLeftimgRight3ContentItemBinding.bind(itemView);
    }


    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // Fires on every attach, so a row scrolled out and back in reports again.
        notifyItemAction();
    }


    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Cancels any pending Glide request so a late image cannot land on the view after it is
        // reused.
        Glide.with(this.getContext()).clear(binding.cover);
        binding.cover.setImageDrawable(null);
    }

    @Override
    public void bind(BookInfoBean obj, int position) {
        super.bind(obj, position);
        String title = obj.getName();
        binding.title.setText(title);

        // Clears the previous book's cover while the new one loads; the fallback image covers a
        // null URL and the error image a failed load.
        binding.cover.setImageDrawable(null);
        Glide.with(this.getContext()).load(obj.getCoverUrl()).fallback(R.drawable.img_fengmian).error(R.drawable.img_fengmian).into(binding.cover);

        // Line breaks are removed so the description flows as one paragraph; a null description
        // shows as empty.
        String desc = obj.getBookDesc();
        // Trimming comes first, so leading and trailing whitespace goes as well.
        binding.desc.setText(desc == null ? "" : desc.trim().replaceAll("\r|\n", ""));

        String sInfo;
        // An empty part is skipped with its separator, but a missing category leaves a leading
        // separator, e.g. author only gives " · Author".
        if (!TextUtils.isEmpty(obj.getParentClassName())) {
            sInfo = "" + obj.getParentClassName();
        } else {
            sInfo = "";
        }
        if (!TextUtils.isEmpty(obj.getAuthor())) {
            sInfo = sInfo + " · " + obj.getAuthor();
        }
        if (!TextUtils.isEmpty(obj.getStatus())) {
            // Status "1" shows 完结 (finished); any other non-empty value shows 连载 (serialized).
            sInfo = sInfo + " · " + (obj.getStatus().equals("1") ? "完结" : "连载");
        }

        binding.info.setText(sInfo);

        binding.rank.setVisibility(View.VISIBLE);
        binding.rank.setText("");
        // Rank is zero-based: 0 to 2 use their own badge backgrounds with no text; 3 to 7 show the
        // one-based number, e.g. rank 4 gives "5" because the int sum is taken before joining the
        // empty string; any other value, negatives included, hides the badge.
        if (obj.getBookRank() == 0) {
            binding.rank.setBackgroundResource(R.drawable.rank1);
        } else if (obj.getBookRank() == 1) {
            binding.rank.setBackgroundResource(R.drawable.rank2);
        } else if (obj.getBookRank() == 2) {
            binding.rank.setBackgroundResource(R.drawable.rank3);
        } else if (obj.getBookRank() >= 3 && obj.getBookRank() <= 7) {
            binding.rank.setBackgroundResource(R.drawable.rank_bg);
            binding.rank.setText(obj.getBookRank() + 1 + "");
        } else {
            binding.rank.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
