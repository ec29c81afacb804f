/*
 * Handles the remove-ad control on a book detail page, and its behaviour depends on
 * adFreeItem.type. With type "2", a click logs a TTS click stat and opens the book through
 * GidParser. Other types with non-empty content log a buy-ad-free stat and post an AdFreeTask. The
 * show callback follows the same split, logging a TTS show stat or a generic show stat.
 */
package novel.bookdetail.action;

import android.os.Handler;
import android.text.TextUtils;

import bookshelf.GidParser;
import model.BookDetailEvent;
import app.novel.BookInfo;
import novel.stats.NovelUtils;
import tts.TtsClickStat;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailRemoveAdViewSmall;

import org.json.JSONObject;

public class RemoveAdListener implements NovelBookDetailRemoveAdViewSmall.RemoveAdListener {
   public void onRemoveAdClick(final BookDetailEvent event) {
      if(!novel.ui.NovelUtils.isThrottled(500L)) {
         // With type "2" but no readItem, a click does nothing.
         if(event != null && event.adFreeItem != null && "2".equals(event.adFreeItem.type)) {
            if(event.readItem != null) {
               final BookInfo bookInfo = new BookInfo();
               bookInfo.bookName = event.readItem.title;
               bookInfo.author = event.readItem.author;
               bookInfo.coverUrl = event.readItem.coverUrl;
               bookInfo.gid = account.NovelUtils.parseLongOrDefault(event.readItem.bookId);
               bookInfo.category = event.readItem.category;
               bookInfo.free = event.readItem.freeFlag;
               bookInfo.slog = event.readItem.extJson;
               String extJson = event.readItem.extJson;

               try {
                  // A null or malformed extJson throws here and the empty catch swallows it, so
                  // the book still opens without the TTS click stat.
                  String fromAction = (new JSONObject(extJson)).optString("fromaction");
                  TtsClickStat.getInstance().clickDetailTts(fromAction, event.readItem.bookId);
               } catch (Exception e) {
               }

               GidParser.openBook(bookInfo, "xiangqingye");
            }
         } else if(event != null && event.adFreeItem != null && !TextUtils.isEmpty(event.adFreeItem.content)) {
            NovelUtils.logGenuineEvent(event.adFreeItem.statType, "click", "detail", "detail_buyadfree", event.source, event.adFreeItem.bookId, event.extInfo, event.bookType);
            (new Handler()).post(new AdFreeTask(this));
         }

      }
   }

   public void onRemoveAdShow(BookDetailEvent event) {
      if(event != null && event.adFreeItem != null) {
         if("2".equals(event.adFreeItem.type)) {
            try {
               // A null readItem or bad extJson throws here and is caught, so no TTS show stat is
               // sent.
               String fromAction = (new JSONObject(event.readItem.extJson)).optString("fromaction");
               TtsClickStat.getInstance().showDetailTts(fromAction, event.readItem.bookId);
            } catch (Exception e) {
            }
         } else {
            NovelUtils.logGenuineEvent(event.adFreeItem.statType, "show", "detail", "detail_adfree", event.source, event.adFreeItem.bookId, event.extInfo, event.bookType);
         }
      }

   }
}
