package eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import handler.TypedJob;
import novel.stats.NovelUtils;

/** Job: an event posted on the SDK's bus reaches its subscribers on the main thread, and no longer once they unregister. */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    static class ShelfChanged {}

    @Test
    public void deliversOnMainThreadUntilUnregistered() throws Exception {
        Object shelf = new Object();
        // A thread-safe list, because the subscriber may be called on a thread other than the
        // test's.
        List<Thread> heardOn = new CopyOnWriteArrayList<>();
        // as the SDK's screens subscribe
        NovelUtils.register(shelf, ShelfChanged.class, new TypedJob<Object>() {
            @Override
            public void onEvent(Object event) {
                heardOn.add(Thread.currentThread());
            }
        });

        // Posted from a worker thread: the subscriber hears it once the main looper runs.
        Thread worker = new Thread(() -> EventBusHolder.getInstance().post(new ShelfChanged()));
        worker.start();
        // join ensures the post has happened before the check, so an empty list means delivery
        // waits for the main looper.
        worker.join();
        assertTrue(heardOn.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heardOn.size());
        // The recorded thread must be the main looper's own thread.
        assertSame(Looper.getMainLooper().getThread(), heardOn.get(0));

        // Posted on the main thread: heard at once. Another event type is not heard.
        EventBusHolder.getInstance().post(new ShelfChanged());
        // A String is not a ShelfChanged, so the count stays at 2.
        EventBusHolder.getInstance().post("other");
        assertEquals(2, heardOn.size());

        // After unregister, even an idled looper delivers nothing to this subscriber.
        NovelUtils.unregister(shelf);
        EventBusHolder.getInstance().post(new ShelfChanged());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, heardOn.size());
    }
}
