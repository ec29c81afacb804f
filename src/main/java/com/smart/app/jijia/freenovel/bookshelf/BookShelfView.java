/*
 * Hosts the bookshelf grid, a three-column vertical staggered list fed by BookshelfBooksAdapter.
 * setBooks hides the whole view when the list is null or empty and shows it again once books
 * arrive. A null list leaves the adapter's previous rows untouched, while an empty list clears
 * them.
 */
package com.smart.app.jijia.freenovel.bookshelf;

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

public class BookShelfView extends LinearLayoutCompat {
    private BookshelfBooksAdapter adapter;

    /**
     * The one-argument constructor delegates to the two-argument one, which inflates; the
     * three-argument constructor inflates on its own, so each construction path initialises once.
     */
    public BookShelfView(@NonNull Context context) {
        this(context, null);
    }

    public BookShelfView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initRecyclerView(context);
    }

    public BookShelfView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRecyclerView(context);
    }

    private void updateVisibility(List<BookInfoBean> books) {
        if (books == null || books.isEmpty()) {
            // Only VISIBLE and GONE are switched between; a view set to INVISIBLE elsewhere stays
            // invisible whatever the list holds.
            if (getVisibility() == View.VISIBLE) {
                setVisibility(View.GONE);
            }
        } else {
            if (getVisibility() == View.GONE) {
                setVisibility(View.VISIBLE);
            }
        }
    }

    private void initRecyclerView(Context context) {
        View root = inflate(context, R.layout.bookshelf_view_bookshelf, this);
        BookshelfViewBookshelfBinding binding = BookshelfViewBookshelfBinding.bind(root);
        adapter = new BookshelfBooksAdapter();
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL);
        binding.booksRecycler.setLayoutManager(layoutManager);
        binding.booksRecycler.setItemAnimator(new DefaultItemAnimator());
        binding.booksRecycler.setAdapter(adapter);

        //滑动列表的时候刷新一次StaggeredGridLayoutManager已经分配的列
        binding.booksRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This runs on every scroll state change, such as starting a drag, settling and
                // becoming idle, not on each scrolled pixel.
                layoutManager.invalidateSpanAssignments();
            }
        });
    }

    public void setBooks(List<BookInfoBean> books) {
        updateVisibility(books);
        if (books == null) {
            return;
        }
        adapter.replaceBooks(books);
    }
}
