/*
 * Keeps a priority-sorted queue of PendingTasks and at most one running task, and starts the first
 * queued task that accepts the resumed activity. runNext is tried after every add, resume and
 * finish. It does nothing while a task is running or while no activity is resumed.
 */
package com.smart.app.jijia.freenovel.ui.actmsg;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the queued UI tasks (splash ad, dialogs, upgrade check) one at a time, in priority order,
 * while an activity that a task accepts is resumed.
 */
public class UITaskManager {
    private static final UITaskManager instance = new UITaskManager();

    private final List<PendingTask<?>> tasks = new ArrayList<>();
    @Nullable
    private PendingTask<?> running;
    @Nullable
    private Activity resumed;

    public static UITaskManager getInstance() {
        return instance;
    }

    public void addTask(PendingTask<?> task) {
        if (task.unique && (running != null && running.name.equals(task.name) || contains(task.name))) {
            return;
        }
        int i = 0;
        // Inserts after every task with an equal or lower number, so equal priorities keep the
        // order they were added in; e.g. with priorities 1, 2, 2, 5, a new 2 goes in at index 3.
        while (i < tasks.size() && tasks.get(i).priority <= task.priority) {
            i++;
        }
        tasks.add(i, task);
        runNext();
    }

    public void onActivityResume(Activity activity) {
        resumed = activity;
        runNext();
    }

    public void onActivityPause(Activity activity) {
        if (resumed == activity) {
            resumed = null;
        }
    }

    void onTaskFinished(PendingTask<?> task) {
        if (running == task) {
            running = null;
        }
        tasks.remove(task);
        runNext();
    }

    private boolean contains(String name) {
        for (PendingTask<?> t : tasks) {
            if (t.name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private void runNext() {
        // A running task holds back all others until it calls finish().
        if (running != null || resumed == null) {
            return;
        }
        for (PendingTask<?> t : tasks) {
            if (t.accepts(resumed)) {
                running = t;
                // The return right after the removal stops the for-each before it would go on over
                // the changed list.
                tasks.remove(t);
                t.run(resumed);
                return;
            }
        }
    }
}
