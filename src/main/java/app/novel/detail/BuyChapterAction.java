/*
 * Runs after a chapter purchase, and only for book types 0 and 2, to put the book on the shelf,
 * post a "more_chapter_pay" book event and log an add_novel/buy report tagged with
 * PayStatistics.sSourceTag.
 */
package app.novel.detail;

import novel.novel.sdk.shelf.base.ShelfManager;
import app.novel.OnlineBookInfo;
import app.pay.PayStatistics;
import account.NovelUtils;
import app.novel.tasks.NovelEventLogger;
import app.task.core.ResultTransformer;
import app.task.core.TaskResult;
import text.StringUtils;

public class BuyChapterAction extends ResultTransformer {
   public final OnlineBookInfo action;
   public final NovelJavaScriptInterface owner;


   public BuyChapterAction(NovelJavaScriptInterface owner, OnlineBookInfo action) {
      this.owner = owner;
      this.action = action;
   }

   /**
    * The gid is concatenated with an empty string to pass it as text; other book types do nothing,
    * the incoming result is ignored, and null is always returned.
    */
   @Override
   public TaskResult transform(TaskResult result) {
      int type = this.action.bookType;
      if(type == 0 || type == 2) {
         ShelfManager.getInstance(this.owner.getContext()).addBook(this.action, true);
         NovelUtils.postBookEvent(this.action, "more_chapter_pay");
         NovelEventLogger.reportAddNovel("add_novel", "buy", PayStatistics.sSourceTag, StringUtils.concat(new StringBuilder(), this.action.gid, ""));
      }

      return null;
   }
}
