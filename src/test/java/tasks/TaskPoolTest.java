/*
 * Checks that a TaskPool with one worker runs tasks in submission order and drops a waiting task
 * when another task with the same tag is submitted. The first, untagged task holds the only worker
 * on a latch until all four tasks are queued. This way the second and fourth tasks, both tagged
 * refresh, meet in the queue.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The background task pool: tasks run in turn; a new task of a tag cancels the waiting ones of that tag. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskPoolTest {
    /**
     * Tasks add to this list from the pool's thread while the test thread reads it, so it is
     * synchronized.
     */
    private final List<String> ran = Collections.synchronizedList(new ArrayList<String>());

    private BackgroundTask task(final String name, final String tag, final CountDownLatch wait, final CountDownLatch done) {
        return new BackgroundTask() {
            @Override
            public String getTag() {
                return tag;
            }

            @Override
            protected void execute() {
                try {
                    if (wait != null) {
                        wait.await(5, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                ran.add(name);
                if (done != null) {
                    done.countDown();
                }
            }
        };
    }

    @Test
    public void newTaskOfATagReplacesTheWaitingOne() throws Exception {
        TaskPool pool = new TaskPool(1);
        CountDownLatch gate = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(1);

        pool.submit(task("busy", null, gate, null));
        pool.submit(task("old", "refresh", null, null));
        pool.submit(task("other", "save", null, null));
        pool.submit(task("new", "refresh", null, done));
        gate.countDown();

        // Only new counts done down, and it was submitted last, so when done opens every task run
        // before it has already been recorded. The expected list leaves out old, the waiting
        // refresh task that new replaced.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("[busy, other, new]", ran.toString());
    }
}
