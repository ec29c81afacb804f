/*
 * Caches recommended books for one book. load saves the request values and runs a RecommendTask in
 * the background. Its RecommendCallback posts a RecommendSaveTask that appends the results and
 * copies fraq and itemCount from the first entry. onBookChanged clears the cache when a different
 * book id arrives.
 */
package recommend;

import android.text.TextUtils;

import app.novel.comments.RecommendBook;
import app.novel.detail2.NovelDetailLauncher;
import app.novel.task.RecommendTask;
import novel.util.BaseTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendCache {
   public String channel;
   public int fraq = 3;
   public Map<String, RecommendBook> booksByKey = new HashMap<>();
   public String token;
   public String bookId;
   public int itemCount = 1;
   public List<RecommendBook> recommendBooks = new ArrayList<>();

   public void load(String bookId, String channel, String token) {
      this.bookId = bookId;
      this.channel = channel;
      this.token = token;
      BaseTask task = new RecommendTask(channel, bookId, token);
      task.callback = new RecommendCallback(this);
      task.executeAsync();
   }

   /**
    * Repeats the last request; before any load all three values are null.
    */
   public void reload() {
      this.load(this.bookId, this.channel, this.token);
   }

   public void onBookChanged(String newBookId) {
      if (TextUtils.isEmpty(newBookId)) {
         return;
      }

      // A null, empty or unchanged id keeps everything; bookId is not updated here, only by load.
      if (!newBookId.equals(bookId)) {
         if (this.booksByKey != null) {
            this.booksByKey.clear();
         }

         if (this.recommendBooks != null) {
            this.recommendBooks.clear();
         }

         NovelDetailLauncher.getInstance().unusedCount = null;
      }
   }
}
