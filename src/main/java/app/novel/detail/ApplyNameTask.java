/*
 * Runnable that forwards a stored name to JavaScript through the owner's static dispatchToJs
 * helper, doing nothing when the name is null or empty.
 */
package app.novel.detail;

import android.text.TextUtils;

public class ApplyNameTask implements Runnable {
   public final String name;
   public final NovelJavaScriptInterface owner;


   public ApplyNameTask(NovelJavaScriptInterface owner, String name) {
      this.owner = owner;
      this.name = name;
   }

   @Override
   public void run() {
      if(!TextUtils.isEmpty(this.name)) {
         NovelJavaScriptInterface.dispatchToJs(this.owner, this.name);
      }

   }
}
