/*
 * Binds a search result, a BookWrapper, into a row and colours red every character of the title
 * and author that also appears anywhere in the wrapper's getBookId() string. An exposure is
 * dispatched on each attach, and recycling clears the Glide cover request. Category, author and
 * status go into separate text views that read as one line, and the rank view is always hidden.
 */
package com.smart.app.jijia.freenovel.ui.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.smart.app.jijia.JJPelneVel.databinding.HolderLeftimgRight3ContentSearchResultItemBinding;
import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.pelnevel.entity.BookWrapper;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 搜索书籍ViewHolder
 */
public class BookHoriSearchResultHolder extends BaseViewHolder<BookWrapper> {
    final HolderLeftimgRight3ContentSearchResultItemBinding binding;

    public BookHoriSearchResultHolder(Context context, @NonNull View itemView, int itemViewType) {
        super(context, itemView, itemViewType);
        binding = HolderLeftimgRight3ContentSearchResultItemBinding.bind(itemView);
    }

    /**
     * Matches single characters, not substrings: each keyword character is compared with every
     * content character. For content "abca" and keyword "ab", positions 0 and 3 match 'a' and
     * position 1 matches 'b'. A character repeated in the keyword adds the same index again, and
     * an empty keyword leaves the text uncoloured. The cost is keyword length times content
     * length, with a debug log inside the inner loop.
     */
    private SpannableStringBuilder highlightKeyword(String content, String keyword) {
        //高亮显示搜索的关键词
        List<Integer> l = new ArrayList<Integer>();
        for (int i = 0; i < keyword.length(); i++) {
            Character c = keyword.charAt(i);
            Character s = new Character(keyword.charAt(i));
            DebugLogUtil.debug("devtag", "searchResult...c=" + c + "s=" + s);
            for (int j = 0; j < content.length(); j++) {
                Character t = new Character(content.charAt(j));
                DebugLogUtil.debug("devtag", "searchResult...c=" + c + "s=" + s + "t=" + t);

                if (t.equals(s)) {
                    DebugLogUtil.debug("devtag", "searchResult...i=" + j);
                    l.add(j);
                }
            }
        }

        SpannableStringBuilder style = new SpannableStringBuilder(content);
        for (Integer k : l) {
            // Each span covers exactly one character, from k to k + 1.
            style.setSpan(new ForegroundColorSpan(Color.RED), k, k + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return style;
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
    public void onBindViewHolder(BookWrapper bookWrapper, int position) {
        super.onBindViewHolder(bookWrapper, position);
        BookInfoBean bookInfoBean = bookWrapper.getBookInfo();
        String title = bookInfoBean.getName();
        DebugLogUtil.debug("devtag", "searchResultHolder" + bookWrapper.getBookId());
        // The wrapper's getBookId() value is what is passed as the keyword to highlight against.
        SpannableStringBuilder titleString = highlightKeyword(title, bookWrapper.getBookId());

        binding.bookTitle.setText(titleString);

        binding.bookImg.setImageDrawable(null);
        Glide.with(getContext()).load(bookInfoBean.getCoverUrl()).
                fallback(R.drawable.img_fengmian).error(R.drawable.img_fengmian).into(binding.bookImg);

        String bookDesc = bookInfoBean.getBookDesc() == null ? "" : bookInfoBean.getBookDesc().trim().replaceAll("\r|\n", "");
        binding.bookDescription.setText(bookDesc);

        if (!TextUtils.isEmpty(bookInfoBean.getParentClassName())) {
            // The separator is appended to the category text so that the author view can follow it
            // directly.
            binding.bookCategory.setText(bookInfoBean.getParentClassName() + " · ");
        } else {
            binding.bookCategory.setText("");
        }

        if (!TextUtils.isEmpty(bookInfoBean.getAuthor())) {
            // When the author is empty, this view is not written, so it keeps the text it held
            // before this bind.
            SpannableStringBuilder author = highlightKeyword(bookInfoBean.getAuthor(), bookWrapper.getBookId());
            binding.bookAuthor.setText(author);
        }
        /*  完结  */
        if (!TextUtils.isEmpty(bookInfoBean.getStatus())) {
            // As with the author, an empty status leaves this view unchanged. Status "1" shows 完结,
            // and any other value shows 连载.
            binding.bookState.setText(" · " + (bookInfoBean.getStatus().equals("1") ? "完结" : "连载"));
        }
        binding.bookRank.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
