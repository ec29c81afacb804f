package app.novel.detail;

public class RefreshTask implements Runnable {
   public final NovelJavaScriptInterface owner;


   public RefreshTask(NovelJavaScriptInterface owner) {
      this.owner = owner;
   }

   /**
    * Passes true to showGuideFor for the same owner.
    */
   @Override
   public void run() {
      NovelJavaScriptInterface.showGuideFor(this.owner, true);
   }
}
