/*
 * Handles the add-to-shelf button on a book detail page. When the button is shown, it logs a
 * display stat. On click, it either opens the bookshelf tab for a book already shelved, or adds
 * the book, logs stats, posts a NovelEvent and notifies the optional callback. The click path
 * relies on event.shelfItem.inShelf, while the show path asks ShelfManager for the current state.
 */
package novel.bookdetail.action;

import android.text.TextUtils;

import app.novel.browser2.NovelAppHelper;
import app.novel.tasks.Logger;
import bookshelf.GidParser;
import events.NovelEvent;
import model.BookDetailEvent;
import novel.stats.NovelDetailLogger;
import novel.stats.NovelUtils;
import app.reader.ReadProgress;
import novel.novel.sdk.shelf.base.ShelfManager;
import eventbus.EventBusHolder;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailAddToShelfViewLarge;

public class AddToShelfListener implements NovelBookDetailAddToShelfViewLarge.ShelfListener {
   /**
    * May be null; it is called only after a book has been added, never on the go-to-shelf path.
    */
   public DiscoveryNovelDetailActivity.DetailShelfCallback callback;

   public AddToShelfListener(DiscoveryNovelDetailActivity.DetailShelfCallback callback) {
      this.callback = callback;
   }

   public void onAddToShelfClick(BookDetailEvent event) {
      // Nothing happens while isThrottled(500L) returns true, or when the event has no shelf item
      // or book id.
      if(!novel.ui.NovelUtils.isThrottled(500L)) {
         if(event != null && event.shelfItem != null && !TextUtils.isEmpty(event.shelfItem.bookId)) {
            // The click stat is logged before any action, and its label is chosen from the same
            // inShelf flag that picks the branch below.
            NovelUtils.logGenuineEvent(event.shelfItem.statType, "click", "detail", event.shelfItem.inShelf ? "detail_goToShelf" : "detail_add", event.source, event.shelfItem.bookId, event.extInfo, event.bookType);
            // true unless the page was opened from one of the feed novel entries
            boolean notFromFeed;
            // An empty source counts as not from feed; only the four listed feed sources make this
            // false.
            if(TextUtils.isEmpty(event.source) || !"feedtabnovel".equals(event.source) && !"feednovelna_shelf".equals(event.source) && !"feednovelna_top".equals(event.source) && !"feednovelna_tuijian".equals(event.source)) {
               notFromFeed = true;
            } else {
               notFromFeed = false;
            }

            if(event.shelfItem.inShelf) {
               NovelHomeActivity.start(NovelAppHelper.getContext(), "detail", NovelHomeActivity.Tab.BOOKSHELF);
            } else {
               ReadProgress progress = new ReadProgress();
               progress.id = event.shelfItem.bookId;
               progress.displayName = event.shelfItem.title;
               StringBuilder builder = new StringBuilder();
               // Appending to a builder turns freeFlag into its string form, whatever its type.
               builder.append(event.shelfItem.freeFlag);
               builder.append("");
               progress.free = builder.toString();
               int addType;
               // An empty bookType or "1" gives add type 1; any other value, such as "3", gives 2.
               if(!TextUtils.isEmpty(event.bookType) && !"1".equals(event.bookType)) {
                  addType = 2;
               } else {
                  addType = 1;
               }

               GidParser.addToShelf(progress, addType);
               NovelDetailLogger.onAddToShelf(notFromFeed);
               // Posted only after GidParser.addToShelf has returned.
               EventBusHolder.getInstance().post(new NovelEvent());
               if(this.callback != null) {
                  ((DiscoveryNovelDetailActivity.DetailShelfCallback)this.callback).onAddedToShelf();
               }
            }
         }

      }
   }

   public void onAddToShelfShow(BookDetailEvent event) {
      if(event != null && event.shelfItem != null) {
         ShelfManager shelfManager = ShelfManager.getInstance(NovelAppHelper.getContext());
         String bookId = event.shelfItem.bookId;
         // A missing or unparsable id leaves 0 (for example, "abc" throws and is logged), so the
         // lookup becomes contains(0).
         long id = 0L;
         if(!TextUtils.isEmpty(bookId)) {
            try {
               id = Long.valueOf(bookId).longValue();
            } catch (Exception e) {
               Logger.logException(e);
            }
         }

         boolean inShelf = shelfManager.contains(id);
         NovelUtils.logGenuineEvent(event.shelfItem.statType, "show", "detail", inShelf ? "detail_goToShelf" : "detail_add", event.source, event.shelfItem.bookId, event.extInfo, event.bookType);
      }

   }
}
