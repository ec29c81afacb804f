/*
 * Loads and shows chapter comments for one book id. openChapterComment opens a browser url, logs
 * the click and registers a CommentLoadCallback; when that callback fires it calls loadComments,
 * which sends a CommentListRequest whose CommentListCallback hands the result to showComments, and
 * showComments posts a CommentViewUpdater to the main thread.
 */
package novel.comment.binding;

import android.text.TextUtils;
import android.view.View;

import browser.NovelBrowserUtils;
import eventbus.EventBusHolder;
import event.AdListener;
import app.novel.request.CommentListRequest;
import commentcache.GidParser;
import commentmodel.CommentListResult;
import model.ToolResultInfo;
import novel.stats.NovelUtils;
import statutil.StatUtils;

import java.util.List;

public class ChapterCommentPresenter {
    public String bookId;

    public void register() {
        EventBusHolder.getInstance().unregister(this);
    }

    public ChapterCommentPresenter(String bookId) {
        this.bookId = bookId;
    }

    public void openChapterComment(View view, String str) {
        NovelBrowserUtils.openBrowserUrl(str);
        NovelUtils.logDownloadEvent("novel", "click", "readpage", "chapterscomment", null);
        NovelUtils.register(this, AdListener.class, new CommentLoadCallback(this, view));
    }

    public void loadComments(View view) {
        // An empty or null book id skips the request, so no callback ever reaches showComments.
        if (!TextUtils.isEmpty(bookId)) {
            List keys = null;
            CommentListResult recommendKeyResult = GidParser.parse(bookId);
            // Without a cached answer for the chapter, the pages are passed as null.
            if (recommendKeyResult != null) {
                keys = recommendKeyResult.pageInfos;
            }
            CommentListRequest task = new CommentListRequest(StatUtils.getHudongGid(bookId), bookId, keys);
            task.callback = new CommentListCallback(this, view);
            task.executeAsync();
        }
    }

    public final void showComments(View view, ToolResultInfo comment) {
        // A null view is dropped here, before any work is posted to the main thread.
        if (view != null) {
            NovelUtils.postToMainThreadSafe(new CommentViewUpdater(this, comment, view));
        }
    }
}
