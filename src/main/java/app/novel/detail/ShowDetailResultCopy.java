/*
 * Does the same as ShowDetailResult: passes non-null bottom-button info to showDetailResult on the
 * owner's context. That context must be a DiscoveryNovelDetailActivity, otherwise the cast throws
 * ClassCastException.
 */
package app.novel.detail;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class ShowDetailResultCopy implements Runnable {
   public final NovelJavaScriptInterface owner;
   public final button.BottomButtonInfo result;


   public ShowDetailResultCopy(NovelJavaScriptInterface owner, button.BottomButtonInfo result) {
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
