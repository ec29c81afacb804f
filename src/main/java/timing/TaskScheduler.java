/*
 * A lazily created, process-wide singleton that builds TimedTask objects and numbers them from 1
 * with a counter guarded by the instance lock.
 */
package timing;

import android.text.TextUtils;

public class TaskScheduler {
    public static volatile TaskScheduler instance = null;
    public long sequence = 0;

    /**
     * 获取实例
     *
     * @return TaskScheduler
     */
    public static TaskScheduler getInstance() {
        // Double-checked locking, which relies on instance being volatile so other threads see a
        // fully built object.
        if (instance == null) {
            synchronized (TaskScheduler.class) {
                if (instance == null) {
                    instance = new TaskScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * 创建TimedTask
     *
     * @param runnable runnable
     * @param name     task name
     * @return TimedTask
     */
    public TimedTask createTask(Runnable runnable, String name, int priority) {
        // A null runnable, or a null or empty name, throws before the counter moves.
        if (runnable == null || TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("illegal params");
        }

        synchronized (this) {
            // The pre-increment under the lock gives the first task 1, and no two tasks get the
            // same number.
            TimedTask task = new TimedTask(runnable, name, ++sequence, priority);
            return task;
        }
    }
}
