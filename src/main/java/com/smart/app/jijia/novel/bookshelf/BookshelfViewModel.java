/*
 * Holds the shelf screen's two lists as LiveData and fills them through BookshelfRepository.
 * Whether recommendations were closed today is read once, in the constructor, by comparing the
 * stored close date with today's yyyy-MM-dd text. A close made later is therefore seen only by a
 * new instance.
 */
package com.smart.app.jijia.novel.bookshelf;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.smart.app.jijia.novel.entity.BookInfoBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import n0.KeyValueStore;

import q2.TaskExecutor;
import q2.Task;

public class BookshelfViewModel extends ViewModel {
    private final MutableLiveData<List<BookInfoBean>> recommendedBooks = new MutableLiveData<>();
    private final MutableLiveData<List<BookInfoBean>> shelfBooks = new MutableLiveData<>();
    private final BookshelfRepository repository;
    boolean recommendationClosed = false;


    public BookshelfViewModel() {
        repository = new BookshelfRepository();
        checkRecommendationClosed();
    }

    private void checkRecommendationClosed() {
        String closeTime = KeyValueStore.getString("last_time_close_bookshelf_recommendation", "");
        String executeTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        recommendationClosed = closeTime.equals(executeTime);
    }

    public void loadRecommended() {
        if (recommendationClosed) {
            // Posting an empty list, rather than skipping the update, lets a view that hides on
            // empty input hide itself.
            recommendedBooks.setValue(new ArrayList<>(0));
            return;
        }
        repository.loadRecommended(recommendedBooks);
    }

    public void loadShelfBooks() {
        // The sorted database query runs on TaskExecutor's worker, so the result is delivered with
        // postValue rather than setValue.
        TaskExecutor.getInstance().execute(new Task() {
            @Override
            protected void runTask() {
                List<BookInfoBean> shelfBooks = repository.getSortedShelfBooks();
                BookshelfViewModel.this.shelfBooks.postValue(shelfBooks);
            }
        });
    }

    public LiveData<List<BookInfoBean>> getRecommendedBooks() {
        return recommendedBooks;
    }

    public LiveData<List<BookInfoBean>> getShelfBooks() {
        return shelfBooks;
    }
}
