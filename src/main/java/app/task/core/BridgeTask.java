/*
 * Adapts a ResultTransformer into a step that TaskChain.schedule appends to the engine Task chain,
 * recording whether it runs on the UI thread or a worker thread. The name and id default to null
 * and 0 and are shown only by toString. The state and success hooks are empty here, and the chain
 * argument is not kept.
 */
package app.task.core;

import app.task.model.TaskState;
import app.task.model.ThreadMode;

import java.util.concurrent.atomic.AtomicBoolean;

public class BridgeTask {
    public String taskName;
    public int taskId;

    public final ResultTransformer resultTransformer;

    public volatile ThreadMode threadMode;

    public BridgeTask(TaskChain chain, ThreadMode threadMode, ResultTransformer resultTransformer) {

        this.resultTransformer = resultTransformer;
        this.taskId = 0;
        this.taskName = null;
        new AtomicBoolean(false);
        TaskState initialState = TaskState.PENDING;
        this.threadMode = ThreadMode.UI_THREAD;
        // This assignment overrides the UI_THREAD default set just above with the mode passed in.
        this.threadMode = threadMode;
        this.taskName = null;
    }

    public void onStateChanged(TaskState state) {
    }

    public void onSuccess(Object resultData) {
    }

    @Override
    public String toString() {
        return "name = " + taskName + "  id = " + taskId + "  " + super.toString();
    }
}
