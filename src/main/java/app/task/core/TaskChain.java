/*
 * Fluent wrapper over an engine Task. Each schedule call appends a BridgeTask that runs the
 * transformer on the UI or a worker thread, and returns a new TaskChain around the appended task,
 * so calls can be chained. cancel and start forward to the wrapped task; with a null task they do
 * nothing, and schedule returns null.
 */
package app.task.core;

import app.task.engine.Task;
import app.task.model.ThreadMode;

public class TaskChain {
    public Task task;

    /**
     * Passes true as the second Task argument; the two-argument form lets the caller choose it.
     */
    public TaskChain(String taskName) {
        this.task = new Task(taskName, true);
    }

    public TaskChain(String taskName, boolean in) {
        this.task = new Task(taskName, in);
    }

    public TaskChain(Task task) {
        this.task = task;
    }

    public TaskChain schedule(boolean ui, ResultTransformer resultTransformer) {
        if (this.task != null) {
            Task task = this.task.then(new BridgeTask(this, ui ? ThreadMode.UI_THREAD : ThreadMode.WORK_THREAD, resultTransformer));
            return new TaskChain(task);
        }
        return null;
    }

    public void cancel() {
        if (task != null)
            task.cancel();
    }

    /**
     * Runs the chain up to this point, from its first step.
     */
    public void start() {
        if (task != null)
            task.start();
    }
}
