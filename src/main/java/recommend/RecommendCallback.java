/*
 * Receives the fetched list for a RecommendCache, creates the cache's list if it is null, and
 * posts the appending to the main thread; errors are ignored.
 */
package recommend;

import java.util.ArrayList;
import java.util.List;

import novel.stats.NovelUtils;
import novel.util.ResultCallback;

public class RecommendCallback implements ResultCallback {
   public final RecommendCache cache;

   @Override
   public void onError() {
   }

   @Override
   public void onResult(Object result) {
      // Assumes a List; any other result type throws here.
      List books = (List) result;
      if (this.cache.recommendBooks == null) {
         this.cache.recommendBooks = new ArrayList<>();
      }

      NovelUtils.postToMainThreadSafe(new RecommendSaveTask(this, books));
   }

   public RecommendCallback(RecommendCache cache) {
      this.cache = cache;
   }
}
