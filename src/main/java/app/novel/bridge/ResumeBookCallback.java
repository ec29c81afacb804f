/*
 * Receives the single recommended book that is fetched when there is no last-read book. It
 * forwards the list through NovelNavigator.notifyBookList to the stored service on the UI thread.
 */
package app.novel.bridge;

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;
import com.baidu.searchbox.novelcoreinterface.NovelExternalApi;

import java.util.List;

import app.novel.task.BookListListener;

public final class ResumeBookCallback implements BookListListener {
    public final NovelExternalApi.IBookInfoListService service;

    public ResumeBookCallback(NovelExternalApi.IBookInfoListService svc) {
        this.service = svc;
    }

    @Override
    public void onLoaded(List<NovelBookInfo> books) {
        NovelNavigator.notifyBookList(books, service);
    }
}
