/*
 * Runnable that hands bottom-button info to the detail activity. The owner's context must be a
 * DiscoveryNovelDetailActivity, or the cast throws ClassCastException, and null info is skipped.
 */
package app.novel.detail;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class ShowDetailResult implements Runnable {
   public final button.BottomButtonInfo result;
   public final NovelJavaScriptInterface owner;


   public ShowDetailResult(NovelJavaScriptInterface owner, button.BottomButtonInfo result) {
      this.owner = owner;
      this.result = result;
   }

   @Override
   public void run() {
      if(this.result != null) {
         ((DiscoveryNovelDetailActivity)this.owner.getContext()).showDetailResult(this.result);
      }

   }
}
