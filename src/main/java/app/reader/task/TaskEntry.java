/*
 * Carries the task that TaskQueue.poll takes from a level.
 */
package app.reader.task;

public class TaskEntry {
    public CacheTask task;

    public TaskEntry(CacheTask t, int p) {
        task = t;
    }
}
