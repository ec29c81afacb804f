/*
 * Carries an external book-list service into BookShelfManager.loadShelfBooks as a
 * ShelfLoadListener. It declares no methods of its own.
 */
package app.novel.bridge;

import com.baidu.searchbox.novelcoreinterface.NovelExternalApi;

import app.novel.home.ShelfLoadListener;

public final class BookListHolder implements ShelfLoadListener {
    public final NovelExternalApi.IBookInfoListService service;

    public BookListHolder(NovelExternalApi.IBookInfoListService svc) {
        this.service = svc;
    }
}
