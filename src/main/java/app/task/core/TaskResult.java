/*
 * Wraps the engine's TaskData passed between chain steps; getArgs returns its args, or null when
 * no data is set.
 */
package app.task.core;

import app.task.engine.TaskData;

public class TaskResult {

    public TaskData data;

    public Object[] getArgs() {
        if (data != null) {
            return data.args;
        }

        return null;
    }

    public TaskResult(TaskData taskData) {
        this.data = taskData;
    }
}
