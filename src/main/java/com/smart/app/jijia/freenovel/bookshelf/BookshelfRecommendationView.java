/*
 * Shows a three-column grid of recommended books with a close button and a more link. setBooks
 * hides the view for a null or empty list and otherwise hands the books to
 * BookshelfRecommendedBooksAdapter; an empty list leaves the old items in the adapter. Closing
 * hides the view and stores today's date under the preference key that BookshelfViewModel reads to
 * skip recommendations for the rest of that day. The more link asks the hosting MainActivity to
 * switch to its book city page.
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

import com.smart.app.jijia.JJPelneVel.databinding.BookshelfViewRecommendationBinding;
import com.smart.app.jijia.freenovel.bookshelf.recommendation.BookshelfRecommendedBooksAdapter;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.freenovel.ui.activity.MainActivity;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import support.AppPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BookshelfRecommendationView extends LinearLayoutCompat {
    private BookshelfViewRecommendationBinding binding;
    private BookshelfRecommendedBooksAdapter adapter;

    public BookshelfRecommendationView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public BookshelfRecommendationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookshelfRecommendationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void updateVisibility(List<BookInfoBean> books) {
        if (books == null || books.isEmpty()) {
            if (getVisibility() == View.VISIBLE) {
                setVisibility(View.GONE);
            }
        } else {
            if (getVisibility() == View.GONE) {
                setVisibility(View.VISIBLE);
            }
        }
    }

    private void initView(Context context) {
        View root = View.inflate(context, R.layout.bookshelf_view_recommendation, this);
        binding = BookshelfViewRecommendationBinding.bind(root);

        // The listeners only need the binding, which is assigned just above, so they can be bound
        // before the list is set up.
        bindClickListeners();

        adapter = new BookshelfRecommendedBooksAdapter();
        binding.bookList.setAdapter(adapter);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL);
        binding.bookList.setLayoutManager(layoutManager);
        binding.bookList.setItemAnimator(new DefaultItemAnimator());
        binding.bookList.setAdapter(adapter);
        binding.bookList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recomputes which column each item sits in on every scroll state change, the same
                // way as the shelf grid.
                layoutManager.invalidateSpanAssignments();
            }
        });
    }

    private void onCloseClick(View view) {
        dismissRecommendation();
    }

    private void onMoreClick(View view) {
        navigateToMain();
    }

    private void dismissRecommendation() {
        setVisibility(View.GONE);
        //记录关闭推荐书籍视图的日期
        final String todayDate = (new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)).format(new Date());
        AppPrefs.putString3("last_time_close_bookshelf_recommendation", todayDate);
    }

    /**
     * 导航到主页
     */
    private void navigateToMain() {
        Context context = getContext();
        // Precondition: the view must be created with a MainActivity as its context for this cast
        // to succeed.
        MainActivity mainActivity = (MainActivity) context;
        if (mainActivity != null) {
            mainActivity.jumpToBookCity();
        }
    }

    private void bindClickListeners() {
        binding.closeButton.setOnClickListener((view) -> onCloseClick(view));
        binding.moreRecommendation.setOnClickListener((view) -> onMoreClick(view));
    }

    public void setBooks(List<BookInfoBean> books) {
        // Visibility is updated first, so a null or empty list hides the view and returns without
        // touching the adapter.
        updateVisibility(books);
        if (books == null || books.isEmpty())
            return;
        adapter.replaceBooks(books);
    }


}
