/*
 * Handles the start-reading button in its exit-top layout. On click, after the throttle check and
 * a click stat, it opens readItem.scheme in the browser when present; otherwise it builds a
 * BookInfo from readItem and opens the reader page. On show, it only logs a display stat.
 */
package novel.bookdetail.action;

import android.text.TextUtils;

import model.BookDetailEvent;
import app.novel.BookInfo;
import novel.stats.NovelUtils;
import browser.NovelBrowserUtils;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailStartReadViewLargeExitTop;

public class StartReadExitTopListener implements NovelBookDetailStartReadViewLargeExitTop.StartReadExitTopListener {
   public void onStartReadClick(BookDetailEvent event) {
      if(!novel.ui.NovelUtils.isThrottled(500L)) {
         if(event != null && event.readItem != null) {
            NovelUtils.logGenuineEvent(event.readItem.statType, "click", "detail", "detail_read", event.source, event.readItem.bookId, event.extInfo, event.bookType);
            // A non-empty scheme takes precedence, and the reader is used only when the scheme is
            // empty.
            if(!TextUtils.isEmpty(event.readItem.scheme)) {
               NovelBrowserUtils.openBrowserUrl(event.readItem.scheme);
            } else {
               BookInfo bookInfo = new BookInfo();
               bookInfo.bookName = event.readItem.title;
               bookInfo.author = event.readItem.author;
               bookInfo.coverUrl = event.readItem.coverUrl;
               // The string book id is converted with parseLongOrDefault, not parsed directly.
               bookInfo.gid = account.NovelUtils.parseLongOrDefault(event.readItem.bookId);
               bookInfo.category = event.readItem.category;
               bookInfo.free = event.readItem.freeFlag;
               // slog gets the raw extJson string unchanged.
               bookInfo.slog = event.readItem.extJson;
               NovelUtils.openReaderPage(bookInfo);
            }
         }

      }
   }

   public void onStartReadShow(BookDetailEvent event) {
      // Events without a readItem are skipped.
      if(event != null && event.readItem != null) {
         NovelUtils.logGenuineEvent(event.readItem.statType, "show", "detail", "detail_read", event.source, event.readItem.bookId, event.extInfo, event.bookType);
      }

   }
}
