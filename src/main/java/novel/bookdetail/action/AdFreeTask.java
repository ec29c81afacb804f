/*
 * Deferred action that calls NovelAdUtils.startAdAuthGuideActivity; RemoveAdListener posts it to a
 * Handler.
 */
package novel.bookdetail.action;

import novel.adauth.NovelAdUtils;

public class AdFreeTask implements Runnable {
   public AdFreeTask(RemoveAdListener listener) {
   }

   @Override
   public void run() {
      NovelAdUtils.startAdAuthGuideActivity();
   }
}
