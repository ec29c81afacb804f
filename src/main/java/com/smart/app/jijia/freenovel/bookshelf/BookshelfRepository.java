/*
 * Reads and writes the bookshelf through two DAO tables and fetches recommended books from the
 * server. Shelf membership is kept as book ids in the shelf table, and the book details are kept
 * in the book info table. Loading matches the two by id and can sort the result by finalDate,
 * newest first. Recommendations are cached as JSON in preferences: postRecommendedBooks pushes the
 * cached list first and then the server list, which replaces the cache only when it is non-empty.
 * Methods that call setValue must be called on the main thread.
 */
package com.smart.app.jijia.freenovel.bookshelf;

import androidx.lifecycle.MutableLiveData;

import net.elrarix.ResultObserver;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.smart.app.jijia.freenovel.dao.BookInfoBeanDao;
import com.smart.app.jijia.freenovel.dao.BookShelfBeanDao;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.freenovel.utils.DatabaseHolder;

import support.AppPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.novel.dao.NovelDaoSession;

import app.pelnevel.model.GenderPrefModel;

import api.BookApi;
import api.ApiClient;

import app.bookinfo.BookShelfBean;

public class BookshelfRepository {
    private final Gson gson;
    private final BookInfoBeanDao bookInfoDao;
    private final BookShelfBeanDao bookShelfDao;
    private final BookApi bookApi = ApiClient.getBookApi();

    public BookshelfRepository() {
        NovelDaoSession daoSession = DatabaseHolder.getDaoSession();
        bookInfoDao = daoSession.getBookInfoBeanDao();
        bookShelfDao = daoSession.getBookShelfBeanDao();
        gson = new Gson();
    }

    /**
     * 加载缓存的书本推荐列表
     */
    private List<BookInfoBean> loadCachedRecommendedBooks() {
        // Returns null, not an empty list, when nothing was cached, so postRecommendedBooks can
        // skip posting anything.
        String text = AppPrefs.getString3("bookshelf_recommended_books", "");
        if (text == null || text.isEmpty()) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // BookInfoBean objects instead of generic maps.
        Type type = new TypeToken<List<BookInfoBean>>() {}.getType();
        return gson.fromJson(text, type);
    }

    private static int compareByFinalDate(BookInfoBean thiz, BookInfoBean that) {
        // 有finalDate的排前面，按finalDate值从大到小排
        Long a = thiz.getFinalDate();
        Long b = that.getFinalDate();
        if (a == null) {
            if (b == null) {
                return 0;
            } else {
                return 1;//b在前，a在后
            }
        }
        if (b == null) {
            return -1;
        }

        // Negating Long.compare puts larger values first: with finalDates 5 and 9, compare gives
        // -1, negated to 1, so 9 sorts before 5.
        return Long.compare(a, b) * -1;
    }

    /**
     * 保存书本推荐列表到缓存
     */
    private void saveRecommendedBooks(List<BookInfoBean> books) {
        AppPrefs.putString3("bookshelf_recommended_books", gson.toJson(books));
    }

    private void sortByFinalDate(List<BookInfoBean> books) {
        Collections.sort(books, (thiz,that)->compareByFinalDate(thiz, that));
    }

    /**
     * 将某本书加入书架
     */
    public void addBook(BookInfoBean bookInfoBean) {
        // Writes the full book record and a shelf entry built from it; with insertOrReplace, a row
        // with the same key is overwritten instead of failing.
        bookInfoDao.insertOrReplace(bookInfoBean);
        bookShelfDao.insertOrReplace(new BookShelfBean(bookInfoBean));
    }

    public boolean isInShelf(String bookId) {
        BookShelfBean unique = bookShelfDao.queryBuilder().where(
                BookShelfBeanDao.Properties.BookId.eq(bookId)).build().unique();
        return unique != null;
    }

    /**
     * 加载书架中的书本
     * @return  不会返回null
     */
    public List<BookInfoBean> loadShelfBooks() {
        List<BookShelfBean> bookShelfBeans = bookShelfDao.queryBuilder().list();
        if (bookShelfBeans == null) {
            return new ArrayList<>();
        }
        List<String> bookIds = new ArrayList<>();
        for (BookShelfBean bookShelf : bookShelfBeans) {
            bookIds.add(bookShelf.getBookId());
        }
        // Only books that also have a record in the info table come back, in the query's order
        // rather than the shelf's, which is why loadSortedShelfBooks sorts afterwards.
        List<BookInfoBean> list = bookInfoDao.queryBuilder().where(BookInfoBeanDao.Properties.BookId.in(bookIds)).build().list();
        return list;
    }

    /**
     * 读取书架中的书籍并更新到livedata
     */
    public void postShelfBooks(MutableLiveData<List<BookInfoBean>> liveData) {
        List<BookInfoBean> books = loadShelfBooks();
        liveData.setValue(books);
    }

    /**
     * 加载推荐书籍到livedata
     */
    public void postRecommendedBooks(MutableLiveData<List<BookInfoBean>> liveData) {
        //先加载缓存的推荐书籍（上次推荐的）
        List<BookInfoBean> bookInfoBeans = loadCachedRecommendedBooks();
        if (bookInfoBeans != null) {
            liveData.setValue(bookInfoBeans);
        }
        //从服务器获取新的推荐书籍
        fetchRecommendedBooks(liveData);
    }

    /**
     * 获取推荐书籍并更新到livedata
     */
    public void fetchRecommendedBooks(MutableLiveData<List<BookInfoBean>> liveData) {
        //从服务器获取最新的推荐书籍
        int gender = GenderPrefModel.getInstance().getGenderOrDefault(0);
        // The stored gender, or 0 when none is set, is sent as text together with the fixed
        // arguments 1, 0 and 6.
        bookApi.getPlateBooks(
                String.valueOf(gender),
                1,
                0,
                6)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultObserver<PlateBooks>() {

                    @Override
                    public void onSuccess(PlateBooks result) {
                        List<BookInfoBean> newBooks = result.books;
                        // An empty or missing result keeps both the cache and the currently shown
                        // list unchanged.
                        if(newBooks != null && !newBooks.isEmpty()){
                            saveRecommendedBooks(result.books);
                            liveData.setValue(result.books);
                        }
                    }
                });
    }

    public List<BookInfoBean> loadSortedShelfBooks() {
        //加载书籍
        List<BookInfoBean> books = loadShelfBooks();
        //根据书籍的finalDate进行排序
        sortByFinalDate(books);
        // The sort is done in place, so the list returned by the DAO query must be mutable.
        return books;
    }

    public void removeBook(BookInfoBean bookInfo) {
        // Only the shelf row is deleted; the book's record in the info table remains.
        bookShelfDao.delete(new BookShelfBean(bookInfo));
    }

    public void removeBooks(List<BookInfoBean> books) {
        for (BookInfoBean bookInfoBean : books) {
            removeBook(bookInfoBean);
        }
    }
}
