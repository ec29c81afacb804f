/*
 * Runs as the second step of the add-to-shelf chain. It shows a clickable toast (duration 3)
 * saying the book was bought and added to the shelf, wires a tap on it to open the shelf, and
 * posts a ShelfUpdateEvent. The task result passes through unchanged.
 */
package app.pay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.example.novelaarmerge.R;

import app.task.core.ResultTransformer;
import app.task.core.TaskResult;
import app.novel.ui.toast.ToastBuilder;
import shelf.ShelfUpdateEvent;
import runtime.NovelRuntime;

public class AddToShelfCallback extends ResultTransformer {

    public final BuySuccessRunnable owner;

    public AddToShelfCallback(BuySuccessRunnable buySuccessRunnable) {
        this.owner = buySuccessRunnable;
    }

    @Override
    public TaskResult transform(TaskResult taskResult) {
        // 添加到书架的提示
        ToastBuilder toast = ToastBuilder.make(PayPreviewManager.getContext(owner.manager)
                , PayPreviewManager.getContext(owner.manager).getResources().getString(
                        R.string.novel_buy_successed_add_to_shelf)
        ).setDuration(3);
        // The listener keeps this callback so a tap can reach the manager through owner.
        toast.clickCallback = new ShelfToastClickListener(this);
        toast.showClickable();
        NovelRuntime.postEvent(new ShelfUpdateEvent());
        return taskResult;
    }
}
