package app.task.engine;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.task.core.BridgeTask;
import app.task.core.TaskResult;
import app.task.model.TaskState;
import app.task.model.ThreadMode;

/**
 * One step of a chain of result transformers. The first task of a chain holds no step; then()
 * adds the next one. start() runs the steps in order, each on the thread its BridgeTask asks for,
 * handing the same TaskResult from step to step. cancel() stops a task's step and all that
 * follow it from running.
 */
public class Task {
    /**
     * There is a single worker thread, so WORK_THREAD steps of every chain run one at a time, in
     * submission order.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    /**
     * UI_THREAD steps coming from other threads are posted to the main looper through this
     * handler.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final String name;
    /** Kept as the chain's creator passed it; the steps always run one after another. */
    public final boolean inOrder;
    public final Task previous;
    public final BridgeTask step;
    public volatile TaskState state = TaskState.PENDING;
    public volatile boolean cancelled;
    public volatile boolean started;

    public Task(String name, boolean inOrder) {
        this(name, inOrder, null, null);
    }

    private Task(String name, boolean inOrder, Task previous, BridgeTask step) {
        this.name = name;
        this.inOrder = inOrder;
        this.previous = previous;
        this.step = step;
    }

    /**
     * A task that runs bridge after this one.
     */
    public Task then(BridgeTask bridge) {
        return new Task(name, inOrder, this, bridge);
    }

    public void cancel() {
        cancelled = true;
        // setState tells only this task's step. Later tasks keep their state but will not run,
        // since runFrom stops here.
        setState(TaskState.CANCELLED);
    }

    /**
     * Runs the chain that ends with this task, from its first step; a chain runs once.
     */
    public void start() {
        List<Task> chain = new ArrayList<Task>();
        // Walks back through the previous links and inserts at the front, so chain[0] is the
        // stepless first task.
        for (Task task = this; task != null; task = task.previous) {
            chain.add(0, task);
        }
        // The lock and started flag make a second start() on the same task a no-op. The chain is
        // still built each call.
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
        }
        // Every run begins with a fresh TaskData wrapped in a new TaskResult.
        runFrom(chain, 0, new TaskResult(new TaskData()));
    }

    private static void runFrom(final List<Task> chain, final int index, final TaskResult result) {
        if (index >= chain.size()) {
            return;
        }
        final Task task = chain.get(index);
        // A cancelled task stops its own step and every later one. A transformer that returns null
        // also ends the chain here.
        if (task.cancelled || result == null) {
            return;
        }
        // The chain's first task carries no step. It is marked finished, and the next task runs on
        // the same thread.
        if (task.step == null) {
            task.setState(TaskState.FINISHED);
            runFrom(chain, index + 1, result);
            return;
        }
        Runnable work = new Runnable() {
            @Override
            public void run() {
                // Checked again here because cancel() may come between posting the work and
                // running it.
                if (task.cancelled) {
                    return;
                }
                task.setState(TaskState.RUNNING);
                // With no transformer, the same result is handed on unchanged.
                TaskResult next = task.step.resultTransformer == null
                        ? result : task.step.resultTransformer.transform(result);
                task.setState(TaskState.FINISHED);
                // onSuccess runs on the step's own thread, before the next step is scheduled.
                task.step.onSuccess(next);
                runFrom(chain, index + 1, next);
            }
        };
        if (task.step.threadMode == ThreadMode.UI_THREAD) {
            // Already on main, the step runs inline, so consecutive UI steps finish within this
            // one call.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                work.run();
            } else {
                MAIN.post(work);
            }
        } else {
            WORKER.execute(work);
        }
    }

    private void setState(TaskState newState) {
        state = newState;
        if (step != null) {
            step.onStateChanged(newState);
        }
    }
}
