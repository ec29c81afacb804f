/*
 * Appends a fetched batch to the cache's list on the main thread. It then copies fraq and
 * itemCount from the list's first entry into the cache and saves both as JSON under the
 * "bookRecommendMetaData" option.
 */
package recommend;

import app.reader.ReaderManager;
import app.novel.comments.RecommendBook;
import app.novel.browser2.NovelAppHelper;

import java.util.List;

import org.json.JSONObject;

public class RecommendSaveTask implements Runnable {
   public final RecommendCallback callback;
   public final List pendingBooks;

   @Override
   public void run() {
      // A null or empty batch changes nothing, so the earlier fraq and itemCount stay.
      if (this.pendingBooks != null && this.pendingBooks.size() > 0) {
         this.callback.cache.recommendBooks.addAll(this.pendingBooks);
         if (this.callback.cache.recommendBooks.size() > 0) {
            // This is index 0 of the whole list, not of this batch, so after earlier batches it is
            // still the first record added since onBookChanged last cleared the list.
            RecommendBook record = this.callback.cache.recommendBooks.get(0);
            if (record != null) {
               this.callback.cache.fraq = record.fraq;
               this.callback.cache.itemCount = record.itemCount;

               try {
                  JSONObject meta = new JSONObject();
                  meta.put("fraq", this.callback.cache.fraq);
                  meta.put("itemCount", this.callback.cache.itemCount);
                  ReaderManager store = ReaderManager.getInstance(NovelAppHelper.getContext());
                  store.setOption("bookRecommendMetaData", meta.toString());
               } catch (Exception e) {
                  // A JSON or storage failure is only printed; the cache fields are already set by
                  // then.
                  e.printStackTrace();
               }
            }

         }
      }
   }

   public RecommendSaveTask(RecommendCallback callback, List pendingBooks) {
      this.callback = callback;
      this.pendingBooks = pendingBooks;
   }
}
