/*
 * Toast click handler that opens the novel home page through the owning AddToShelfTask's
 * JavaScript interface.
 */
package app.novel.detail;

import novel.toast.ToastClickCallback;

public class ShelfAddCallback implements ToastClickCallback {
   public final AddToShelfTask task;


   public ShelfAddCallback(AddToShelfTask task) {
      this.task = task;
   }

   @Override
   public void onClick() {
      NovelJavaScriptInterface.launchNovelHome(this.task.owner);
   }
}
