/*
 * Runs queued CacheTasks one at a time on a single thread at maximum thread priority. run gets a
 * task from takeNext, which waits on the worker's monitor until submit enqueues one and calls
 * notifyAll. It stores the task as current, calls execute and then clears current. The submit and
 * cancel methods hold the same monitor and stop a running task through finish, which makes isIdle
 * true. Between iterations the loop sleeps 100 ms unless ReaderUtility.isLoading is set, and an
 * interrupt ends it.
 */
package app.reader.task;

import android.text.TextUtils;

import app.reader.menu.ReaderUtility;
import app.reader.settings.LoadMode;

public class TaskWorker extends Thread {
    public TaskQueue queue;
    public CacheTask current;
    public boolean quit;

    public TaskWorker() {
        setPriority(10);
        queue = new TaskQueue();
        quit = false;
    }

    @Override
    public void run() {
        while (!quit) {
            if (isIdle()) {
                TaskEntry entry = takeNext();
                if (entry != null) {
                    synchronized (this) {
                        current = entry.task;
                    }
                }
            }
            if (!isIdle()) {
                if (this.current != null) {
                    // execute runs without the monitor held, so submit and the cancel methods can
                    // finish this task while it runs.
                    this.current.execute();
                }
                synchronized (this) {
                    current = null;
                }
            }
            try {
                if (!ReaderUtility.isLoading) {
                    Thread.sleep(100);
                }
            } catch (InterruptedException e) {
                quit = true;
            }
        }
    }

    // Waits until a task is queued; returns null once the worker quits.
    public TaskEntry takeNext() {
        while (true) {
            synchronized (this) {
                if (quit) {
                    return null;
                }
                if (queue.totalSize() > 0) {
                    return queue.poll();
                }
                try {
                    wait();
                } catch (InterruptedException e) {
                    quit = true;
                    return null;
                }
            }
        }
    }

    // Finishes the running task when the new one outranks it.
    public final synchronized void preemptIfNeeded(CacheTask task) {
        synchronized (this) {
            if (current != null && !current.finished) {
                LoadMode currentGate = current.gate;
                int currentPriority = current.priority;
                int taskPriority = task.priority;
                // Lower numbers rank higher. If current is at 2 and the new task is at 1, current
                // is finished. At equal priority current is finished when the new gate is
                // OFFLINEIMMEDIATELY. It is also finished when the new gate is ONLINEIMMEDIATELY
                // and the gate or cacheKey differs.
                if (currentPriority > taskPriority || (currentPriority == taskPriority && (((currentGate != task.gate || !TextUtils.equals(current.cacheKey, task.cacheKey)) && task.gate == LoadMode.ONLINEIMMEDIATELY) || task.gate == LoadMode.OFFLINEIMMEDIATELY))) {
                    current.finish();
                }
            }
        }
    }

    public synchronized void submit(int priority, String cacheKey, LoadMode gate, CacheTask task, boolean append) {
        if (task != null) {
            if (!TextUtils.isEmpty(task.key)) {
                // Nothing is accepted while the top level still has work.
                if (queue.queues.get(0).size() > 0) {
                    return;
                }
                // These fields are set before preemptIfNeeded because it compares them with the
                // running task.
                task.gate = gate;
                task.cacheKey = cacheKey;
                task.priority = priority;
                preemptIfNeeded(task);
                // A task whose key matches the unfinished running task is dropped. Otherwise a
                // queued task with that key is replaced, so submits keep one queued entry per key,
                // and notifyAll wakes takeNext.
                if (this.current == null || this.current.finished || !TextUtils.equals(this.current.key, task.key)) {
                    queue.removeByKey(task.key);
                    queue.offer(priority, task, append);
                    notifyAll();
                }
            }
        }
    }

    public synchronized void cancelAt(int priority) {
        queue.clearLevel(priority);
        if (current != null && current.priority == priority) {
            current.finish();
        }
    }

    public synchronized void removeFromQueue(int priority, LoadMode gate) {
        queue.removeForGate(priority, gate);
    }

    public synchronized boolean cancelKey(String key) {
        boolean notEmpty = true;
        synchronized (this) {
            if (!TextUtils.isEmpty(key)) {
                // Returns false only when the key is the current task's, which is then finished.
                // An empty, queued or unknown key returns true.
                if (this.current == null || !TextUtils.equals(key, current.key)) {
                    queue.removeByKey(key);
                } else {
                    current.finish();
                    notEmpty = false;
                }
            }
        }
        return notEmpty;
    }

    public synchronized void cancelCurrent() {
        if (current != null) {
            current.finish();
        }
    }

    public synchronized boolean isIdle() {
        boolean z;
        synchronized (this) {
            z = current == null || current.finished;
        }
        return z;
    }
}
