/*
 * Runs as the first step of the add-to-shelf task chain after a purchase. For a book whose status
 * is 0 or 2, it adds the book to the shelf, posts a chapter_pay book event, logs the add, and
 * closes the pay preview. The task result passes through unchanged to the next step.
 */
package app.pay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import app.task.core.ResultTransformer;
import app.task.core.TaskResult;
import account.NovelUtils;
import app.novel.tasks.NovelEventLogger;
import app.novel.OnlineBookInfo;
import novel.novel.sdk.shelf.base.ShelfManager;
import text.StringUtils;

public class AddNovelCallback extends ResultTransformer {

    public final BuySuccessRunnable owner;
    public final OnlineBookInfo book;

    public AddNovelCallback(BuySuccessRunnable buySuccessRunnable, OnlineBookInfo book) {
        this.owner = buySuccessRunnable;
        this.book = book;
    }

    @Override
    public TaskResult transform(TaskResult taskResult) {
        // 处理加入书架逻辑
        if (book.status == 0 || book.status == 2) { // 不在书架
            // The shelf and the preview are reached through the owning runnable's manager, so this
            // step needs that manager's context still available.
            ShelfManager.getInstance(PayPreviewManager.getContext(owner.manager)).addBook(book, true);
            NovelUtils.postBookEvent(book, "chapter_pay");

            NovelEventLogger.reportAddNovel("add_novel", "buy", PayStatistics.sSourceTag, StringUtils.appendSafe(new StringBuilder(), book.gid, ""));

            // The preview is dismissed only in this branch, and the caller dismisses it again
            // itself.
            PayPreviewManager.dismissPreview(owner.manager);
        }
        return taskResult;
    }


}
