/*
 * Shows one shelf book as a cover, a name and a progress line, and opens the reader when tapped.
 * The layout is inflated into the view once, in init. setBook must run before any tap, because the
 * click handler passes the stored book straight to ReadBookActivity.launch. Each setBook call
 * refreshes all three parts, so a recycled view can be pointed at another book.
 */
package com.smart.app.jijia.novel.bookshelf;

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
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.novel.reader.view.ReadBookActivity;
import com.smart.app.jijia.freenovel.ui.GlideRoundTransform;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public class BookInShelfView extends LinearLayoutCompat {
    private BookInfoBean book;
    private BookshelfViewBookInShelfBinding binding;

    public BookInShelfView(@NonNull Context context) {
        // Both shorter constructors chain to the three-argument one, so init runs once whichever
        // constructor creates the view.
        this(context, null);
    }

    public BookInShelfView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookInShelfView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View v = inflate(context, R.layout.bookshelf_view_book_in_shelf, this);
        binding = BookshelfViewBookInShelfBinding.bind(v);
        setOnClickListener(this::onItemClick);
    }

    private void onItemClick(View v) {
        // book stays null until setBook has been called.
        ReadBookActivity.launch(getContext(), book);
    }

    private void refreshProgressText() {
        String progressText;
        // A progress above zero shows the current chapter name; zero or less shows "未读过".
        if (book.getProgress() > 0) {
            progressText = book.getCurChapterName();
        } else {
            progressText = "未读过";
        }
        binding.readProgress.setText(progressText);
    }

    public void setBook(BookInfoBean book) {
        this.book = book;
        binding.bookName.setText(book.getName());
        refreshProgressText();
        String cover = book.getCoverUrl();
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(getContext(), 3));
        // A null or empty cover URL loads the bundled cover drawable directly. A non-empty URL
        // falls back to that same drawable on a load error, and both paths apply the rounded
        // transform.
        if (!TextUtils.isEmpty(cover)) {
            Glide.with(getContext())
                    .load(cover)
                    .error(R.drawable.img_fengmian)
                    .apply(options)
                    .into(binding.bookCover);
        } else {
            Glide.with(getContext())
                    .load(R.drawable.img_fengmian)
                    .apply(options)
                    .into(binding.bookCover);
        }

    }
}
