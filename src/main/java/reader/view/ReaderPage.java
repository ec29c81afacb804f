package reader.view;

import java.util.LinkedList;

/**
 * The page worker: one background thread that runs the page tasks of a bitmap cache in the
 * order they are submitted.
 */
public class ReaderPage {
    /** Pending tasks beyond this many are dropped by trimExcess, oldest first. */
    public static final int MAX_PENDING = 10;

    /**
     * Guarded by its own monitor, which submit, trimExcess and the worker all lock.
     */
    public final LinkedList<PageTask> pages = new LinkedList<>();
    public volatile PageTask currentTask;
    public final Thread worker;

    public ReaderPage() {
        worker = new Thread(this::runTasks, "ReaderPage");
        // A daemon thread, so the worker does not keep the process alive.
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * Whoever touches the returned list must lock on it as well.
     */
    public static LinkedList<PageTask> getPages(ReaderPage page) {
        return page.pages;
    }

    public void submit(PageTask task) {
        synchronized (pages) {
            pages.add(task);
            // Wakes the worker if it is waiting for a task.
            pages.notifyAll();
        }
    }

    public void trimExcess() {
        synchronized (pages) {
            while (pages.size() > MAX_PENDING) {
                // Dropped tasks are marked done without running; the running task is no longer in
                // the list and finishes.
                pages.removeFirst().done = true;
            }
        }
    }

    private void runTasks() {
        while (true) {
            PageTask task;
            synchronized (pages) {
                while (pages.isEmpty()) {
                    try {
                        pages.wait();
                    } catch (InterruptedException e) {
                        // An interrupt ends the worker, and tasks submitted later never run.
                        return;
                    }
                }
                task = pages.removeFirst();
                currentTask = task;
            }
            try {
                task.execute();
            } finally {
                // Set even when execute throws; the exception still ends the worker.
                task.done = true;
                currentTask = null;
            }
        }
    }
}
