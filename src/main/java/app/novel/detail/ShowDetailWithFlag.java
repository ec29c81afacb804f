/*
 * Runnable that shows a book's info on a given detail activity, passing the stored flag along with
 * it. The call goes straight to the activity passed in, not through the owner's context.
 */
package app.novel.detail;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import app.novel2.NovelBookInfo2;

public class ShowDetailWithFlag implements Runnable {
   public final DiscoveryNovelDetailActivity activity;
   public final boolean flag;
   public final NovelBookInfo2 item;


   public ShowDetailWithFlag(NovelJavaScriptInterface owner, DiscoveryNovelDetailActivity activity, NovelBookInfo2 item, boolean flag) {
      this.activity = activity;
      this.item = item;
      this.flag = flag;
   }

   @Override
   public void run() {
      this.activity.showBookInfo(this.item, this.flag);
   }
}
