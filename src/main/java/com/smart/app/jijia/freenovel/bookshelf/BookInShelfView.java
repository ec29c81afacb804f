/*
 * Shows one bookshelf entry: its name, reading progress and cover, all set through setBook.
 * Tapping the view opens the book through BookActionManager with the label bookshelf. Each time
 * the view is attached to a window it sends a book_show event and an exposure report for the
 * current book. setBook must run before the view is attached or clicked, because both of those
 * paths read the book field.
 */
package com.smart.app.jijia.freenovel.bookshelf;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.app.jijia.JJPelneVel.databinding.BookshelfViewBookInShelfBinding;
import com.smart.app.jijia.freenovel.MyApplication;
import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.freenovel.ui.GlideRoundTransform;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import action.BookActionManager;

import app.stats2.Analytics;
import app.stats2.BookEventTracker;

public class BookInShelfView extends LinearLayoutCompat {
    /**
     * Set by setBook and read by the click handler, the attach hook and the progress text.
     */
    private BookInfoBean book;
    private BookshelfViewBookInShelfBinding binding;

    public BookInShelfView(@NonNull Context context) {
        this(context, null);
    }

    public BookInShelfView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookInShelfView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as the parent adds the layout's children to it, so root is this
        // view and the binding finds its ids inside it.
        View root = View.inflate(context, R.layout.bookshelf_view_book_in_shelf, this);
        binding = BookshelfViewBookInShelfBinding.bind(root);
        setOnClickListener((view) -> onClickBook(view));
    }

    private void onClickBook(View view) {
        BookActionManager.getInstance().openBook(getContext(), book, "bookshelf", 1);
    }

    private void updateProgressText() {
        String text ;
        // Any positive progress shows the current chapter name; zero or a negative value shows a
        // fixed not-read label instead.
        if(book.getProgress()>0){
            text = book.getCurChapterName();
        }else{
            text = "未读过";
        }
        binding.progress.setText(text);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, not once per book, so a re-attached view reports again; an empty
        // or null source is reported as siwei.
        Analytics.onEvent(MyApplication.getAppContext(), "book_show",
                DataMap.create() .putString("position", "bookshelf")
                        .putString("module ", book.getPlateName())
                        .putString("firstsort ", book.getParentClassName())
                        .putString("secondsort", book.getClassName())
                        .putString("source  ", TextUtils.isEmpty(book.getSource()) ? "siwei" : book.getSource()));
        BookEventTracker.getInstance().reportExposure(book, "bookshelf");
    }

    /**
     * 设置书本信息
     */
    public void setBook(BookInfoBean book) {
        this.book = book;
        binding.bookName.setText(book.getName());
        updateProgressText();
        String cover = book.getCoverUrl();
        // One transform built from GlideRoundTransform with 3 is applied to both branches; an
        // empty URL loads the bundled cover image directly, and a failed URL load falls back to
        // the same image.
        final RequestOptions coverOptions = new RequestOptions()
                .transform(new GlideRoundTransform(getContext(), 3));
        if(!TextUtils.isEmpty(cover)){
            Glide.with(getContext()).load(cover)
                    .error(R.drawable.img_fengmian)
                    .apply(coverOptions)
                    .into(binding.cover);
        }else {
            Glide.with(getContext())
                    .load(R.drawable.img_fengmian)
                    .apply(coverOptions)
                    .into(binding.cover);
        }
    }
}
