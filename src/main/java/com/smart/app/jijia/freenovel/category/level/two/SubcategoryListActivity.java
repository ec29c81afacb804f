/*
 * Lists the books of the category passed to start, fetched page by page from the API into a
 * vertical list with pull-to-refresh and load-more. Each state button sets the status filter and
 * reloads from page 0. Every request runs on the io scheduler and reports on the main thread,
 * where page 0 replaces the list and later pages append to it. page holds the last page that
 * loaded, so load-more asks for the next one, and pending requests are dropped in onDestroy.
 */
package com.smart.app.jijia.freenovel.category.level.two;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.smart.app.jijia.JJPelneVel.databinding.CategoryActivitySubcategoryListBinding;
import com.smart.app.jijia.JJPelneVel.databinding.CategoryViewBookListItemBinding;
import com.smart.app.jijia.freenovel.detail.BookDetailActivity;
import com.smart.app.jijia.novel.category.level.one.CategoryBean;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.pelnevel.ui.activity.BaseActivity;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The books of one category, page by page, filtered by state (all, finished, serialising).
 */
public class SubcategoryListActivity extends BaseActivity {
    private static final String EXTRA_CLASS_ID = "extra_class_id";
    private static final String EXTRA_CLASS_NAME = "extra_class_name";
    /**
     * Books asked for per request.
     */
    private static final int PAGE_SIZE = 20;

    private CategoryActivitySubcategoryListBinding binding;
    private final List<BookInfoBean> books = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String classId;
    /** null: all books; otherwise BookInfoBean's status ("1" finished, "0" serialising). */
    private String state;
    /**
     * Last page that loaded without error; starts at 0 and drives load-more.
     */
    private int page;

    /**
     * Passes the category id and name as extras; onCreate reads them back to query and to title
     * the screen.
     */
    public static void start(Context context, CategoryBean category) {
        Intent intent = new Intent(context, SubcategoryListActivity.class);
        intent.putExtra(EXTRA_CLASS_ID, category.classId);
        intent.putExtra(EXTRA_CLASS_NAME, category.className);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CategoryActivitySubcategoryListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        classId = getIntent().getStringExtra(EXTRA_CLASS_ID);
        binding.categoryName.setText(getIntent().getStringExtra(EXTRA_CLASS_NAME));
        binding.closeButton.setOnClickListener(v -> finish());

        binding.bookList.setLayoutManager(new LinearLayoutManager(this));
        binding.bookList.setAdapter(new BooksAdapter());
        binding.allStateButton.setOnClickListener(v -> selectState(null));
        binding.completionStateButton.setOnClickListener(v -> selectState(BookInfoBean.STATUS_FINISH));
        // Serialising books are filtered by the literal status "0".
        binding.serializationStateButton.setOnClickListener(v -> selectState("0"));
        binding.refreshLayout.setOnRefreshListener(layout -> load(0));
        // Asks for the page after the last loaded one: once pages 0 and 1 have loaded, page is 1
        // and load-more requests page 2.
        binding.refreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
        load(0);
    }

    private void selectState(String newState) {
        state = newState;
        load(0);
    }

    /**
     * The request carries the current state field, so a filter change must set state before
     * calling this, as selectState does.
     */
    private void load(int newPage) {
        disposables.add(ApiClient.getInstance().getCategoryBooks(classId, state, newPage, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // A first page replaces what was shown, which also covers a refresh and a
                    // filter change.
                    if (newPage == 0) {
                        books.clear();
                    }
                    if (resp.data != null) {
                        books.addAll(resp.data);
                    }
                    // page moves forward only on success, so a failed load-more leaves it and the
                    // next pull-up asks for the same page again. A null data list still advances
                    // page without adding books.
                    page = newPage;
                    showBooks();
                }, e -> showBooks()));
    }

    private void showBooks() {
        // Both indicators are stopped, as this one path ends a refresh and a load-more alike.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        binding.bookList.getAdapter().notifyDataSetChanged();
        // The empty layout shows whenever no books remain, including after a failed first load.
        binding.emptyBooksLayout.setVisibility(books.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Drops pending subscriptions so no callback touches the views after the activity is gone.
        disposables.clear();
        super.onDestroy();
    }

    private class BooksAdapter extends RecyclerView.Adapter<BookHolder> {
        @NonNull
        @Override
        public BookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BookHolder(CategoryViewBookListItemBinding.bind(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.category_view_book_list_item, parent, false)));
        }

        @Override
        public void onBindViewHolder(@NonNull BookHolder holder, int position) {
            BookInfoBean book = books.get(position);
            holder.binding.bookName.setText(book.getName());
            holder.binding.author.setText(book.getAuthor());
            holder.binding.introduction.setText(book.getBookDesc());
            holder.binding.state.setText(book.getReadableStatus());
            // The default cover is used both when the URL is null and when loading fails.
            Glide.with(holder.binding.coverImage).load(book.getCoverUrl())
                    .fallback(R.drawable.img_fengmian).error(R.drawable.img_fengmian).into(holder.binding.coverImage);
            holder.itemView.setOnClickListener(v -> BookDetailActivity.start(v.getContext(), book));
        }

        @Override
        public int getItemCount() {
            return books.size();
        }
    }

    private static class BookHolder extends RecyclerView.ViewHolder {
        final CategoryViewBookListItemBinding binding;

        BookHolder(CategoryViewBookListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
