/*
 * Holds pending CacheTasks in five synchronized LinkedLists and hands them out by level. offer,
 * clearLevel and removeForGate ignore out-of-range priorities. Each list locks only single calls,
 * so size-then-remove steps are not atomic here. TaskWorker makes all its calls while holding its
 * own monitor.
 */
package app.reader.task;

import android.text.TextUtils;

import app.reader.settings.LoadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

// One list per priority level; level 0 is taken first.
public class TaskQueue {
    public ArrayList<List<CacheTask>> queues = new ArrayList<>();

    public TaskQueue() {
        for (int i = 0; i < 5; i++) {
            queues.add(Collections.synchronizedList(new LinkedList<CacheTask>()));
        }
    }

    public int totalSize() {
        int count = 0;
        for (int i = 0; i < 5; i++) {
            count += queues.get(i).size();
        }
        return count;
    }

    public TaskEntry poll() {
        for (int i = 0; i < 5; i++) {
            if (queues.get(i).size() > 0) {
                // Takes the head of the lowest non-empty level. It returns null when every level
                // is empty.
                return new TaskEntry(queues.get(i).remove(0), i);
            }
        }
        return null;
    }

    public final CacheTask removeByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        for (int i = 0; i < 5; i++) {
            int size = queues.get(i).size();
            for (int j = 0; j < size; j++) {
                if (key.equals(queues.get(i).get(j).key)) {
                    // Only the first task with an equal key is removed, scanning from level 0
                    // upward.
                    return queues.get(i).remove(j);
                }
            }
        }
        return null;
    }

    public void offer(int priority, CacheTask task, boolean append) {
        if (priority >= 0 && priority < 5) {
            var queue = queues.get(priority);
            if (append) {
                queue.add(task);
            } else {
                // Without append, the task goes to the head and is the next one polled from that
                // level.
                queue.add(0, task);
            }
        }
    }

    public void clearLevel(int priority) {
        if (priority >= 0 && priority < 5) {
            queues.get(priority).clear();
        }
    }

    public void removeForGate(int priority, LoadMode gate) {
        if (priority >= 0 && priority < 5) {
            List<CacheTask> tasks = queues.get(priority);
            int i = 0;
            while (i < tasks.size()) {
                CacheTask task = tasks.get(i);
                if (task.gate == gate) {
                    // Gates are compared by identity. After a removal the index stays put because
                    // later tasks shift down.
                    tasks.remove(task);
                } else {
                    i++;
                }
            }
        }
    }
}
