/*
 * Holds the bookshelf screen's two lists as LiveData. Shelf books are loaded on a background task
 * and sorted by finalDate, and recommended books come from the repository. At construction it
 * checks whether recommendations were closed today; if so, loadRecommendations posts an empty list
 * instead of loading. pickRecommendations chooses three books to show, preferring ones not on the
 * shelf. It reads the last shelf value and treats a missing value as an empty shelf.
 */
package com.smart.app.jijia.freenovel.bookshelf;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.smart.app.jijia.novel.entity.BookInfoBean;

import support.AppPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tasks.TaskRunner;
import tasks.BackgroundTask;

public class BookshelfViewModel extends ViewModel {
    private final MutableLiveData<List<BookInfoBean>> recommendedBooksLive = new MutableLiveData<>();
    private final MutableLiveData<List<BookInfoBean>> shelfBooksLive = new MutableLiveData<>();
    private final BookshelfRepository repository;
    /**
     * Set only in the constructor, so it keeps its value for the life of this view model.
     */
    boolean recommendationClosedToday = false;

    public BookshelfViewModel() {
        repository = new BookshelfRepository();

        checkClosedToday();
    }

    public LiveData<List<BookInfoBean>> getRecommendedBooks() {
        return recommendedBooksLive;
    }

    public LiveData<List<BookInfoBean>> getShelfBooks() {
        return shelfBooksLive;
    }

    private boolean containsBook(String bookId, List<BookInfoBean> shelfBooks) {
        for (int i = 0; i < shelfBooks.size(); i++) {
            BookInfoBean book = shelfBooks.get(i);
            // Books are matched by id only; bookId must not be null, and a shelf book with a null
            // id simply never matches.
            if (bookId.equals(book.getBookId())) {
                return true;
            }
        }
        return false;
    }

    private void checkClosedToday() {
        String date = AppPrefs.getString3("last_time_close_bookshelf_recommendation", "");
        // Built with the same pattern and locale as the date saved on close, so equal strings mean
        // the close happened on today's calendar day.
        final String todayDate = (new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)).format(new Date());
        if (date.equals(todayDate)) {
            recommendationClosedToday = true;
        }
    }

    /**
     * 从推荐书籍中选择3本给推荐模块展示使用
     */
    public List<BookInfoBean> pickRecommendations(List<BookInfoBean> recommendedBooks) {
        final List<BookInfoBean> shelfBooks = shelfBooksLive.getValue();
        final List<BookInfoBean> out = new ArrayList<>();
        if (shelfBooks == null || shelfBooks.isEmpty()) {
            //书架中没有书籍，直接从推荐列表中取3本
            out.addAll(recommendedBooks.subList(0, Math.min(3, recommendedBooks.size())));
        } else {
            //将推荐列表中已在书架中的书籍保存到临时列表`occupiedRecommendedBooks`中
            List<BookInfoBean> occupiedRecommendedBooks = new ArrayList<>();
            // Walks backwards so that remove(i) does not shift indexes still to be visited; the
            // caller's list is edited in place, and shelved books are collected in reverse order.
            for (int i = recommendedBooks.size() - 1; i >= 0; --i) {
                BookInfoBean recommendedBook = recommendedBooks.get(i);
                if (containsBook(recommendedBook.getBookId(), shelfBooks)) {
                    //已在书架中
                    BookInfoBean book = recommendedBooks.remove(i);//从推荐书籍列表中移除
                    occupiedRecommendedBooks.add(book);//添加到临时列表中
                }
            }

            //如果recommendedBooks列表中的数量够用，则直接从recommendedBooks中取3本
            if (recommendedBooks.size() >= 3) {
                out.addAll(recommendedBooks.subList(0, 3));
            }
            //如果recommendedBooks列表中的数量不够用，则从occupiedRecommendedBooks中补齐3本
            else {
                out.addAll(recommendedBooks);
                // Worked case: six recommendations with four on the shelf leave two free books, so
                // the loop adds one shelved book, the last one in the original list, to reach
                // three.
                for (int i = 0; i < occupiedRecommendedBooks.size() && out.size() < 3; i++) {
                    out.add(occupiedRecommendedBooks.get(i));
                }
            }
        }

        return out;
    }

    /**
     * 获取推荐书籍列表
     * 先读取本地缓存，然后联网获取最新的推荐书籍然后进行更新
     */
    public void loadRecommendations() {
        if(recommendationClosedToday){
            //今天已经关闭了推荐书籍，不再加载
            recommendedBooksLive.setValue(new ArrayList<>(0));
            return;
        }
        repository.postRecommendedBooks(recommendedBooksLive);
    }

    /**
     * 加载书架中的书籍
     */
    public void loadShelfBooks() {
        TaskRunner.getInstance().submit(new BackgroundTask() {
            @Override
            protected void execute() {
                List<BookInfoBean> shelfBooks = repository.loadSortedShelfBooks();
                // postValue is used because this runs on a background thread; observers receive
                // the value later on the main thread.
                shelfBooksLive.postValue(shelfBooks);
            }
        });
    }
}
