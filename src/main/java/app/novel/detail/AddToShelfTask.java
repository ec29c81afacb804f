/*
 * Shows a toast with the novel_buy_successed_add_to_shelf text and posts a BookShelfChangedEvent
 * on the shared event bus. Tapping the toast runs ShelfAddCallback, which opens the novel home
 * through this task's owner.
 */
package app.novel.detail;

import com.example.novelaarmerge.R;

import event.BookShelfChangedEvent;
import app.novel.ui.toast.ToastBuilder;
import app.novel.browser2.NovelAppHelper;
import app.task.core.ResultTransformer;
import app.task.core.TaskResult;

public class AddToShelfTask extends ResultTransformer {
   public final NovelJavaScriptInterface owner;


   public AddToShelfTask(NovelJavaScriptInterface owner) {
      this.owner = owner;
   }

   /**
    * Ignores the incoming result and always returns null; the owner's context supplies the message
    * text while NovelAppHelper's context hosts the toast.
    */
   @Override
   public TaskResult transform(TaskResult result) {
      ToastBuilder toast = ToastBuilder.make(NovelAppHelper.getContext(), this.owner.getContext().getResources().getString(R.string.novel_buy_successed_add_to_shelf)).setDuration(3);
      toast.clickCallback = new ShelfAddCallback(this);
      toast.show();
      eventbus.EventBusHolder.getInstance().bus.post(new BookShelfChangedEvent());
      return null;
   }
}
