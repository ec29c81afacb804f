/*
 * Builds TaskChain objects from ResultTransformer steps. Each step logs its name, its thread and
 * the first argument it was handed, and the test idles the main looper until enough entries
 * arrive. A true flag in schedule runs the step on the main thread and false runs it on a worker,
 * and each step gets the previous step's result. A chain started twice runs once. A null result
 * stops the steps after it, and so does a cancel before start.
 */
package app.task.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.task.engine.TaskData;

/** TaskChain: steps run in order, each on its thread, handing results on; null or cancel stops the rest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskChainTest {
    /**
     * Synchronized because worker steps add entries off the main thread while the test thread
     * reads the size.
     */
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Logs name@ui or name@worker and the incoming result's first arg, or - when there are none.
     * It then hands its own name on as the next arg, or returns null when stop is true.
     */
    private ResultTransformer step(final String name, final boolean stop) {
        return new ResultTransformer() {
            @Override
            public TaskResult transform(TaskResult result) {
                boolean main = Looper.myLooper() == Looper.getMainLooper();
                Object[] args = result.getArgs();
                log.add(name + (main ? "@ui" : "@worker") + ":" + (args == null ? "-" : args[0]));
                if (stop) {
                    return null;
                }
                TaskData data = new TaskData();
                data.args = new Object[]{name};
                return new TaskResult(data);
            }
        };
    }

    /**
     * Polls for up to 5 seconds, idling the main looper each round so main-thread steps can run.
     * It then waits 50 ms and idles once more, so a step that should not run has a chance to show
     * up in the log.
     */
    private void runUntil(int size) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (log.size() < size && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stepsRunInOrderOnTheirThreads() throws Exception {
        TaskChain chain = new TaskChain("load")
                .schedule(false, step("read", false))
                .schedule(true, step("show", false));
        chain.start();
        runUntil(2);
        assertEquals("[read@worker:-, show@ui:read]", log.toString());

        // Waiting for a third entry gives a second run the chance to appear; it times out after 5
        // seconds with the size still 2.
        chain.start(); // a chain runs once
        runUntil(3);
        assertEquals(2, log.size());
    }

    @Test
    public void nullResultOrCancelStopsTheRest() throws Exception {
        // first returns null, so never does not run and runUntil(2) waits out its timeout.
        TaskChain chain = new TaskChain("a").schedule(true, step("first", true)).schedule(true, step("never", false));
        chain.start();
        runUntil(2);
        assertEquals("[first@ui:-]", log.toString());

        log.clear();
        TaskChain first = new TaskChain("b").schedule(true, step("one", false));
        TaskChain second = first.schedule(true, step("two", false));
        // The cancel is made on the chain returned by the second schedule call before start; only
        // the step before it runs.
        second.cancel();
        second.start();
        runUntil(2);
        assertEquals("[one@ui:-]", log.toString());
    }
}
