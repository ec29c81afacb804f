/*
 * Shows the user's shelf books in a three-column vertical staggered grid and hides itself when
 * there is nothing to show. setBooks first adjusts visibility and then hands the list to
 * BookshelfBooksAdapter, which copies it and rebinds every item.
 */
package com.smart.app.jijia.novel.bookshelf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.smart.app.jijia.JJPelneVel.databinding.BookshelfViewBookshelfBinding;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import java.util.List;
import com.smart.app.jijia.freenovel.bookshelf.BookshelfBooksAdapter;

public class BookShelfView extends LinearLayoutCompat {
    private BookshelfBooksAdapter booksAdapter;

    public BookShelfView(@NonNull Context context) {
        this(context, null);
    }

    public BookShelfView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // This calls super directly instead of chaining, so it invokes init itself. The
        // one-argument constructor reaches init through here, and each creation path runs init
        // once.
        super(context, attrs);
        init(context);
    }

    public BookShelfView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View v = inflate(context, R.layout.bookshelf_view_bookshelf, this);
        BookshelfViewBookshelfBinding binding = BookshelfViewBookshelfBinding.bind(v);

        booksAdapter = new BookshelfBooksAdapter();
        // Each row holds three columns, and items stack vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        binding.booksRecycler.setLayoutManager(layoutManager);
        binding.booksRecycler.setItemAnimator(new DefaultItemAnimator());
        binding.booksRecycler.setAdapter(booksAdapter);
        binding.booksRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // StaggeredGridLayoutManager remembers which span each item went to. Clearing that
                // mapping on every scroll-state change makes it lay the items out afresh.
                layoutManager.invalidateSpanAssignments();
            }
        });
    }

    public void setBooks(List<BookInfoBean> books) {
        // Visibility is set before the null check. A null list hides the view but leaves the
        // adapter's previous books in place, while an empty list hides the view and also clears
        // the adapter.
        updateVisibility(books);
        if (books == null) {
            return;
        }
        booksAdapter.replaceBooks(books);
    }

    private void updateVisibility(List<BookInfoBean> books) {
        if (books == null || books.isEmpty()) {
            if (this.getVisibility() == VISIBLE) {
                // Only VISIBLE and GONE are switched, so a view left INVISIBLE stays that way in
                // both branches.
                this.setVisibility(GONE);
            }
        } else {
            if (this.getVisibility() == GONE) {
                this.setVisibility(VISIBLE);
            }
        }
    }
}
