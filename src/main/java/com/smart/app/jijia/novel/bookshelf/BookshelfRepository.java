/*
 * Reads and writes the user's shelf in a local database and fetches recommended books from the
 * network. Shelf membership is kept as book ids through BookShelfBeanDao, while book details are
 * kept through BookInfoBeanDao. Shelf queries first collect ids from the former and then look them
 * up in the latter. Recommendations are served cache-first: a JSON list saved in KeyValueStore is
 * emitted at once, then a network request replaces it and rewrites the cache when books come back.
 * The LiveData-filling methods use setValue, while getSortedShelfBooks returns its result directly
 * to the caller.
 */
package com.smart.app.jijia.novel.bookshelf;

import a1.DaoSession;

import androidx.lifecycle.MutableLiveData;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.smart.app.jijia.novel.dao.BookInfoBeanDao;
import com.smart.app.jijia.novel.dao.BookShelfBeanDao;
import com.smart.app.jijia.novel.entity.BookInfoBean;

import e1.ApiFactory;
import e1.CategoryApi;

import net.elrarix.ResultObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import l3.IoSchedulers;
import a4.MainSchedulers;

import n0.KeyValueStore;

import app.bookinfo.BookShelfBean;

import v2.DbUtils;

public class BookshelfRepository {
    /**
     * This is the API client for the recommended-books request.
     */
    private final CategoryApi cache = ApiFactory.getCategoryApi();
    private final BookInfoBeanDao bookInfoDao;
    private final BookShelfBeanDao bookShelfDao;
    private final Gson gson;

    public BookshelfRepository() {
        DaoSession daoSession = DbUtils.getDaoSession();
        bookInfoDao = daoSession.getBookInfoBeanDao();
        bookShelfDao = daoSession.getBookShelfBeanDao();

        gson = new Gson();
    }

    private List<BookInfoBean> loadRecommendedCache() {
        String json = KeyValueStore.getString("bookshelf_recommended_books", "");
        // When no JSON is stored the method returns null, and loadRecommended takes that to mean
        // nothing is cached.
        if (json == null || json.isEmpty()) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic type List<BookInfoBean>, so Gson
        // builds BookInfoBean elements.
        TypeToken<List<BookInfoBean>> token = new TypeToken<List<BookInfoBean>>() {
        };
        return gson.fromJson(json, token.getType());
    }

    // Newest first; books without a date go last.
    private static int compareByDate(BookInfoBean a, BookInfoBean b) {
        Long ta = a.getFinalDate();
        Long tb = b.getFinalDate();
        if (ta == null) {
            return tb == null ? 0 : 1;
        } else if (tb == null) {
            return -1;
        }
        // Negating Long.compare sorts newest first. For example, with ta=200 and tb=100,
        // Long.compare gives 1, the method returns -1, and a comes first.
        return Long.compare(ta, tb) * -1;
    }

    private void saveRecommendedCache(List<BookInfoBean> relatedBooks) {
        String json = gson.toJson(relatedBooks);
        KeyValueStore.putString("bookshelf_recommended_books", json);
    }

    private void sortByDate(List<BookInfoBean> books) {
        Collections.sort(books, BookshelfRepository::compareByDate);
    }

    public void addBook(BookInfoBean book) {
        // insertOrReplace refreshes book details; the shelf row is added with a plain insert.
        bookInfoDao.insertOrReplace(book);
        bookShelfDao.insert(new BookShelfBean(book));
    }

    public boolean isOnShelf(String bookId) {
        BookShelfBean unique = bookShelfDao.queryBuilder().where(BookShelfBeanDao.Properties.BookId.eq(bookId)).build().unique();
        return unique != null;
    }

    public List<BookInfoBean> queryShelfBooks() {
        List<BookShelfBean> bookshelfRecords = bookShelfDao.queryBuilder().list();
        // A null query result becomes an empty list for callers.
        if (bookshelfRecords == null) {
            return new ArrayList<>();
        }
        List<String> bookIds = new ArrayList<>();
        for (BookShelfBean shelfBook : bookshelfRecords) {
            bookIds.add(shelfBook.getBookId());
        }
        // The IN query returns rows in database order, not shelf order; getSortedShelfBooks sorts
        // them afterwards.
        return bookInfoDao.queryBuilder().where(BookInfoBeanDao.Properties.BookId.in(bookIds)).build().list();
    }

    public void loadShelfBooks(MutableLiveData<List<BookInfoBean>> shelfBooks) {
        List<BookInfoBean> books = queryShelfBooks();
        // setValue must be called on the main thread, so the query runs there too.
        shelfBooks.setValue(books);
    }

    public void loadRecommended(MutableLiveData<List<BookInfoBean>> recommendedBooks) {
        List<BookInfoBean> cached = loadRecommendedCache();
        // Cached books are emitted before the fetch starts, so observers can see two values: the
        // cached list, then the fresh one.
        if (cached != null) {
            recommendedBooks.setValue(cached);
        }
        fetchRecommended(recommendedBooks);
    }

    public void fetchRecommended(MutableLiveData<List<BookInfoBean>> recommendedBooks) {
        int channelId = b1.ChannelSettings.getInstance().getChannelId(0);
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where setValue may be called.
        cache.getPlateBooks(String.valueOf(channelId), 1, 0, 3)
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new ResultObserver<PlateBooks>() {
                    @Override
                    public void onSuccess(PlateBooks plateBooks) {
                        List<BookInfoBean> books = plateBooks.books;
                        // A missing or empty list is ignored, so the cached books stay shown and
                        // the saved cache is not overwritten.
                        if (books == null || books.isEmpty()) {
                            return;
                        }
                        recommendedBooks.setValue(plateBooks.books);
                        // Only a non-empty list reaches the cache, and it is saved after it has
                        // been shown.
                        saveRecommendedCache(plateBooks.books);
                    }
                });
    }

    public List<BookInfoBean> getSortedShelfBooks() {
        List<BookInfoBean> shelfBooks = queryShelfBooks();
        sortByDate(shelfBooks);
        return shelfBooks;
    }

    public void removeBook(BookInfoBean book) {
        // Only the shelf row is deleted; the book's details remain in bookInfoDao.
        bookShelfDao.delete(new BookShelfBean(book));
    }

    public void removeBooks(List<BookInfoBean> books) {
        for (BookInfoBean book : books) {
            removeBook(book);
        }
    }
}
