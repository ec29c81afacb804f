package com.smart.app.jijia.freenovel.ui.actmsg;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * A UI task that UITaskManager runs on a resumed activity of one of the given classes. Lower
 * priority numbers run first; the task calls finish() when done, so the next one may start.
 */
public abstract class PendingTask<T extends Activity> {
    final String name;
    final boolean unique;
    final int priority;
    final Class<?>[] activityClasses;

    /** unique: a task of the same name already queued or running is not added again. */
    public PendingTask(String name, boolean unique, int priority, Class<?>[] activityClasses) {
        this.name = name;
        this.unique = unique;
        this.priority = priority;
        this.activityClasses = activityClasses;
    }

    protected abstract void call(@NonNull T activity);

    protected void finish() {
        // Without this call the manager keeps the task as running and starts no other task.
        UITaskManager.getInstance().onTaskFinished(this);
    }

    boolean accepts(Activity activity) {
        for (Class<?> c : activityClasses) {
            // isInstance also accepts subclasses of the listed classes.
            if (c.isInstance(activity)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    void run(Activity activity) {
        // runNext calls this only after accepts(); the cast assumes the listed classes are T or
        // its subclasses.
        call((T) activity);
    }
}
