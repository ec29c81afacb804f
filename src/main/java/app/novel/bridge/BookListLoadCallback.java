/*
 * Receives recommended books from RecommendTask and forwards them through
 * NovelNavigator.notifyBookList. That method delivers them to the stored service on the UI thread
 * and drops them when the service is null.
 */
package app.novel.bridge;

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;
import com.baidu.searchbox.novelcoreinterface.NovelExternalApi;

import java.util.List;

import app.novel.task.BookListListener;

public final class BookListLoadCallback implements BookListListener {
    public final NovelExternalApi.IBookInfoListService service;

    public BookListLoadCallback(NovelExternalApi.IBookInfoListService svc) {
        this.service = svc;
    }

    @Override
    public void onLoaded(List<NovelBookInfo> books) {
        NovelNavigator.notifyBookList(books, service);
    }
}
