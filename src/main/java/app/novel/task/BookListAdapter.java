/*
 * Converts a generic result into a book list for a BookListListener. On success, each
 * recommended-book record is copied into a new NovelBookInfo. On failure, null is passed on. Both
 * paths skip the call when no listener was given.
 */
package app.novel.task;

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;

import java.util.ArrayList;
import java.util.List;

import app.novel.NovelRecommendBookInfo;
import novel.util.ResultCallback;

public final class BookListAdapter implements ResultCallback {

    public final BookListListener callback;

    public BookListAdapter(BookListListener callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure() {
        if (callback != null) {
            callback.onLoaded(null);
        }
    }

    @Override
    public void onSuccess(Object object) {
        // books stays null when the result is null or empty, so the listener gets null in those
        // cases rather than an empty list.
        List<NovelBookInfo> books = null;
        // The cast only checks that the object is a List; an element of another type fails at
        // list.get(i) below.
        List<NovelRecommendBookInfo> list = (List<NovelRecommendBookInfo>) object;
        if (list != null && list.size() > 0) {
            int len = list.size();
            books = new ArrayList<NovelBookInfo>(len);
            for (int i = 0; i < len; i++) {
                NovelRecommendBookInfo info = list.get(i);
                NovelBookInfo book = new NovelBookInfo();
                book.setName(info.bookName);
                book.setAuthor(info.author);
                book.setCoverUrl(info.coverImg);
                book.setGid(info.gid);
                // Every converted book gets the same fixed display text.
                book.setDisplayText("立即阅读");
                book.setCategory(info.category);
                book.setTitle(info.title);
                book.setPics(info.pics);
                books.add(book);
            }
        }
        if (callback != null) {
            callback.onLoaded(books);
        }
    }

}
