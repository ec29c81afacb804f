/*
 * Shows a dismissible grid of recommended books on the shelf screen, with a close button and a
 * "more" link. Closing hides the view and stores today's date in AppPrefs under
 * "last_time_close_bookshelf_recommendation". BookshelfViewModel compares the value under that key
 * name with the current date to decide whether to load recommendations. The "more" link asks the
 * hosting MainActivity to jump to the book city. setBooks shows the view only for a non-empty
 * list.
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

import com.smart.app.jijia.JJPelneVel.databinding.BookshelfViewRecommendationBinding;
import com.smart.app.jijia.novel.bookshelf.recommendation.BookshelfRecommendedBooksAdapter;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.freenovel.ui.activity.MainActivity;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import support.AppPrefs;

public class BookshelfRecommendationView extends LinearLayoutCompat {
    private BookshelfRecommendedBooksAdapter adapter;
    private BookshelfViewRecommendationBinding binding;

    public BookshelfRecommendationView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BookshelfRecommendationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BookshelfRecommendationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View v = inflate(context, R.layout.bookshelf_view_recommendation, this);
        binding = BookshelfViewRecommendationBinding.bind(v);
        // Listeners are bound right after binding is assigned, because bindClickListeners reads
        // it.
        bindClickListeners();

        adapter = new BookshelfRecommendedBooksAdapter();
        binding.bookList.setAdapter(adapter);

        // This is the same three-column vertical staggered grid as the shelf list. Span
        // assignments are cleared on each scroll-state change so items are laid out afresh.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        binding.bookList.setLayoutManager(layoutManager);
        binding.bookList.setItemAnimator(new DefaultItemAnimator());
        binding.bookList.setAdapter(adapter);
        binding.bookList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });
    }

    private void onCloseClick(View v) {
        closeRecommendation();
    }

    private void closeRecommendation() {
        this.setVisibility(GONE);
        Date today = new Date();
        // The date is kept at day precision, with the same pattern and locale the ViewModel uses.
        // For the rest of that day, the saved text therefore equals the ViewModel's today-string.
        String execTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(today);
        AppPrefs.putString("last_time_close_bookshelf_recommendation", execTime);

    }

    private void onMoreClick(View v) {
        openBookshelf();
    }

    private void openBookshelf() {
        Context context = this.getContext();
        // The cast assumes the view sits in a MainActivity; the null check after it covers only a
        // null context.
        MainActivity activity = (MainActivity) context;
        if (activity != null) {
            activity.jumpToBookCity();
        }
    }

    private void bindClickListeners() {
        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.moreRecommendation.setOnClickListener(this::onMoreClick);
    }

    public void setBooks(List<BookInfoBean> books) {
        updateVisibility(books);
        // For a null or empty list the method returns after hiding the view. The adapter keeps its
        // last books.
        if (books == null || books.isEmpty()) {
            return;
        }
        // Reached only with a non-empty list, after updateVisibility has made the view visible.
        adapter.setBooks(books);
    }

    private void updateVisibility(List<BookInfoBean> books) {
        if (books == null || books.isEmpty()) {
            if (this.getVisibility() == VISIBLE) {
                this.setVisibility(GONE);
            }
        } else {
            if (this.getVisibility() == GONE) {
                this.setVisibility(VISIBLE);
            }
        }
    }
}
