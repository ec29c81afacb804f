/*
 * Holds a book-info URL service and passes a URL to it, doing nothing when no service was
 * supplied. NovelNavigator calls it with null when the URL task fails to start.
 */
package app.novel.bridge;

import com.baidu.searchbox.novelcoreinterface.IBookInfoUrlService;

public final class BookInfoUrlHolder {
    public final IBookInfoUrlService urlService;

    public BookInfoUrlHolder(IBookInfoUrlService svc) {
        this.urlService = svc;
    }

    public void requestBookUrl(String url) {
        if (urlService != null) {
            urlService.getNovelBookInfoUrl(url);
        }
    }
}
