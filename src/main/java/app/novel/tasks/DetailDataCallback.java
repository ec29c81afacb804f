/*
 * Receives a detail lookup result as a plain Object and casts it to NovelDetailResult; when the
 * result carries a book, it reloads the detail activity for that book's gid.
 */
package app.novel.tasks;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import detail.NovelDetailResult;
import handler.TypedJob;

public class DetailDataCallback implements TypedJob {
    public final DiscoveryNovelDetailActivity activity;

    public DetailDataCallback(DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj) {
        // Any other object type throws ClassCastException here; null passes the cast and is
        // ignored below.
        NovelDetailResult result = (NovelDetailResult) obj;
        if (result != null && result.book != null) {
            DiscoveryNovelDetailActivity.loadNovelDetail(this.activity, result.book.gid, true, true, null);
        }
    }
}
