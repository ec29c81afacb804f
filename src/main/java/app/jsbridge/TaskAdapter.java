/*
 * Runs a TaskInfo's payload through TaskRunner as a BrowserTask; the bridge argument is ignored
 * and task must be non-null.
 */
package app.jsbridge;

import novel.novel.core.task.runner.TaskRunner;
import task.TaskInfo;
import webbridge.BrowserTask;

public class TaskAdapter implements BrowserTask {
    public final TaskInfo task;

    public TaskAdapter(JsBridge bridge, TaskInfo task) {
        this.task = task;
    }

    @Override
    public void run() {
        TaskRunner.run(this.task.payload);
    }
}
