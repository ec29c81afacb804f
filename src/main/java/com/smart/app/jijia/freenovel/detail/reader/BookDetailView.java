/*
 * A reader page view that shows a book's cover, name, author, status, chapter count, category and
 * description, tinted with the reader's text color. Its buttons leave the reader, open the full
 * detail screen, open the book's category list or add the book to the shelf. setBook stores the
 * book that the cover and category clicks later pass on, while the host drives the shelf button
 * and swipe hint through the other two setters. The back and shelf handlers cast the constructing
 * context to ReadBookActivity, so those two buttons only work when the view is built with that
 * activity as its context.
 */
package com.smart.app.jijia.freenovel.detail.reader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.smart.app.jijia.JJPelneVel.databinding.DetailViewReaderBookDetailBinding;
import com.smart.app.jijia.freenovel.category.level.two.SubcategoryListActivity;
import com.smart.app.jijia.novel.category.level.one.CategoryBean;
import com.smart.app.jijia.freenovel.detail.BookDetailActivity;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.freenovel.reader.view.ReadBookActivity;
import com.smart.app.jijia.freenovel.utils.CoverImageLoader;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import com.smart.app.jijia.freenovel.reader.ReadSettings;

public class BookDetailView extends RelativeLayout {

    /**
     * Set once in initView, which all three constructors call, so every setter can use it without
     * a null check.
     */
    private DetailViewReaderBookDetailBinding binding;
    /**
     * Null until setBook receives a non-null book; the cover and category handlers read it at
     * click time, and the category handler dereferences it, so setBook must run first.
     */
    private BookInfoBean bookInfo;

    public BookDetailView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public BookDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout's children to this view, which bind then
        // looks up, so the two steps cannot be swapped.
        View.inflate(context, R.layout.detail_view_reader_book_detail, this);
        binding = DetailViewReaderBookDetailBinding.bind(this);

        // The color is read once at construction; later changes to the reader setting do not reach
        // this view unless it is rebuilt.
        int color = ReadSettings.getInstance().getTextColor();
        binding.tvBookName.setTextColor(color);
        binding.tvIntroductionTitle.setTextColor(color);
        binding.tvIntroduction.setTextColor(color);
        binding.tvSlidingTip.setTextColor(color);

        binding.ivBack.setOnClickListener(source -> onBackClick(context, source));
        binding.rivBookCover.setOnClickListener(source -> onDetailClick(context, source));
        binding.tvBookCategory.setOnClickListener(source -> onCategoryClick(context, source));
        binding.btnPutInShelf.setOnClickListener(source -> onPutInShelfClick(context, source));
    }

    private static void onBackClick(Context context, View source) {
        ((ReadBookActivity)context).finish();
    }

    private void onDetailClick(Context context, View source) {
        BookDetailActivity.start(context, bookInfo);
    }

    private void onCategoryClick(Context context, View source) {
        // The category is built from the parent class id and name, the same name that setBook
        // shows in tvBookCategory.
        SubcategoryListActivity.start(context, new CategoryBean(bookInfo.getParentClassId(), bookInfo.getParentClassName()));
    }

    private static void onPutInShelfClick(Context context, View source) {
        ((ReadBookActivity)context).addToShelf("reader");
    }

    public void setBook(BookInfoBean bookInfo) {
        // A null book is ignored, leaving the previous book and all shown fields unchanged.
        if (bookInfo == null) {
            return;
        }

        this.bookInfo = bookInfo;
        binding.tvBookName.setText(bookInfo.getName());
        binding.tvBookAuthor.setText(bookInfo.getAuthor());
        binding.tvBookState.setText(bookInfo.getReadableStatus());
        String text = getContext().getString(R.string.detail_chapter_count, bookInfo.getChapterListSize());
        binding.tvBookChapterCount.setText(text);
        binding.tvBookCategory.setText(bookInfo.getParentClassName());
        binding.tvIntroduction.setText(bookInfo.getBookDesc());
        CoverImageLoader.load(getContext(), binding.rivBookCover, bookInfo.getCoverUrl());
    }

    public void setBookIsInShelfOrNot(boolean isBookInShelf) {
        // INVISIBLE rather than GONE keeps the button's space, so the rest of the layout does not
        // shift once the book is shelved.
        int visibility = isBookInShelf ? View.INVISIBLE : View.VISIBLE;
        binding.btnPutInShelf.setVisibility(visibility);
    }

    public void setTurningPageDirection(boolean isSlidingLeft) {
        final @DrawableRes int iconResId;
        final String tip;
        // true shows the left-swipe icon and tip, false the upward-swipe pair; both are set
        // together so the icon and the text always match.
        if (isSlidingLeft) {
            // 左滑
            iconResId = R.drawable.detail_reader_ic_slide_left;
            tip = "向左滑动阅读";
        } else {
            // 上滑
            iconResId = R.drawable.detail_reader_ic_slide_up;
            tip = "向上滑动阅读";
        }
        binding.tvSlidingTip.setText(tip);
        Drawable drawable = ContextCompat.getDrawable(getContext(), iconResId);
        binding.ivSlidingIcon.setImageDrawable(drawable);
    }
}
