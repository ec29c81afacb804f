package app.novel.detail;

public class RefreshTask implements Runnable {
   public final NovelJavaScriptInterface owner;


   public RefreshTask(NovelJavaScriptInterface owner) {
      this.owner = owner;
   }

   /**
    * Passes true to showGuide for the same owner.
    */
   @Override
   public void run() {
      NovelJavaScriptInterface.showGuide(this.owner, true);
   }
}
