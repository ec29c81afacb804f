package novel.bookdetail.action;

import host.api.service.bridge.AppHost;

/**
 * Opens the ad-free purchase page; the listener passed in is not kept.
 */
public class AdFreeTask implements Runnable {
   public AdFreeTask(RemoveAdListener listener) {
   }

   @Override
   public void run() {
      AppHost.openAdFreePage();
   }
}
