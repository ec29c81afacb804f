/*
 * Lists reading history, loading it off the main thread into a LiveData that the activity
 * observes. onCreate wires up the views and the observer. Each onResume submits a background load,
 * so the list is refreshed whenever the screen returns to the front, for example after reading a
 * book. Clearing runs on a background task and then posts an empty list. showBooks is the single
 * place where a list reaches the adapter and the empty-state views are switched.
 */
package com.smart.app.jijia.novel.reading.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.smart.app.jijia.JJPelneVel.databinding.HistoryActivityReadingHistoryBinding;
import com.smart.app.jijia.JJPelneVel.databinding.HistoryViewItemBookBinding;
import com.smart.app.jijia.freenovel.reader.view.ReadBookActivity;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.pelnevel.ui.activity.BaseActivity;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.history.HistoryRepository;
import tasks.BackgroundTask;
import tasks.TaskRunner;

/**
 * 阅读足迹: the books read, latest first; a tap opens the book, "clear" empties the history.
 * The caller may pass where it was opened from as "intent_extral_enter_from".
 */
public class ReadingHistoryActivity extends BaseActivity {
    private HistoryActivityReadingHistoryBinding binding;
    /**
     * Data access for history; its loadHistory and removeAllHistory are only called from
     * background tasks here.
     */
    private final HistoryRepository repository = new HistoryRepository();
    /**
     * The channel between the background tasks and the UI. Values posted to it reach showBooks on
     * the main thread while the activity is at least started.
     */
    private final MutableLiveData<List<BookInfoBean>> books = new MutableLiveData<>();
    private final BooksAdapter adapter = new BooksAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HistoryActivityReadingHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.historyBtnClose.setOnClickListener(v -> finish());
        binding.historyTvClear.setOnClickListener(v -> clearHistory());
        binding.historyRvBookList.setLayoutManager(new LinearLayoutManager(this));
        binding.historyRvBookList.setAdapter(adapter);
        // Observing with the activity as owner stops delivery once it is destroyed, so a late
        // background result cannot touch dead views.
        books.observe(this, this::showBooks);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so history changed elsewhere shows on return.
        TaskRunner.getInstance().submit(new BackgroundTask() {
            @Override
            protected void execute() {
                repository.loadHistory(books);
            }
        });
    }

    private void clearHistory() {
        TaskRunner.getInstance().submit(new BackgroundTask() {
            @Override
            protected void execute() {
                // Removes stored history first. The empty list is then posted because postValue is
                // safe from a background thread, while setValue is main-thread only. The screen
                // switches to its empty state without waiting for a reload.
                repository.removeAllHistory();
                books.postValue(new ArrayList<>());
            }
        });
    }

    private void showBooks(List<BookInfoBean> list) {
        // The adapter keeps the given list itself, not a copy; a null list becomes an empty one.
        adapter.items = list == null ? new ArrayList<>() : list;
        adapter.notifyDataSetChanged();
        // An empty list shows the empty view and hides both the list and the clear button, so
        // there is nothing to clear.
        boolean empty = adapter.items.isEmpty();
        binding.historyLlEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.historyRvBookList.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.historyTvClear.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private class BooksAdapter extends RecyclerView.Adapter<BookHolder> {
        List<BookInfoBean> items = new ArrayList<>();

        @NonNull
        @Override
        public BookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BookHolder(HistoryViewItemBookBinding.bind(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_view_item_book, parent, false)));
        }

        @Override
        public void onBindViewHolder(@NonNull BookHolder holder, int position) {
            BookInfoBean book = items.get(position);
            HistoryViewItemBookBinding item = holder.item;
            item.historyTvBookName.setText(book.getName());
            item.historyTvProgressValue.setText(book.getCurChapterName());
            // A null final date shows an empty time rather than a formatted date.
            Long time = book.getFinalDate();
            item.historyTvTimeValue.setText(time == null ? ""
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time)));
            // The divider is hidden on the last row only: with 3 books, the row at position 2 has
            // none.
            item.historyVLine.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
            Glide.with(item.historyRivBookCover).load(book.getCoverUrl()).into(item.historyRivBookCover);
            // Each rebind sets a new listener for this row's book, with source "history".
            item.getRoot().setOnClickListener(v -> ReadBookActivity.start(v.getContext(), book, "history"));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class BookHolder extends RecyclerView.ViewHolder {
        final HistoryViewItemBookBinding item;

        BookHolder(HistoryViewItemBookBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }
}
