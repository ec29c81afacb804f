package eventbus;

import android.util.Log;
import android.util.Pair;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Delivers queued events one after another inside one task on the bus's executor; the running flag
 * keeps a single draining task submitted at a time.
 */
public class BackgroundPoster implements Runnable {
	public EventBus eventBus;
	public BlockingQueue<Pair<Object, Subscription>> queue;
	public volatile boolean running;

	@Override
	public void run() {
		try {
			while (true) {
				// Waits up to one second for another event before ending, so bursts reuse the same
				// task.
				Pair<Object, Subscription> pair = queue.poll(1000,
						TimeUnit.MILLISECONDS);
				if (pair == null) {
					// Rechecks under the lock enqueue holds, so a newly added event is either
					// drained here or finds running false and starts a new task.
					synchronized (this) {
						pair = queue.poll();
						if (pair == null) {
							running = false;
							return;
						}
					}
				}
				pair.second.callback.onEvent(pair.first);
			}
		} catch (Exception e) {
			// A callback exception ends this task; events still queued wait until the next enqueue
			// starts another.
			Log.d("BackgroundPoster", String.valueOf(e.getMessage()), e);
		} finally {
			running = false;
		}
	}

	public BackgroundPoster(EventBus eventBus) {
		queue = new LinkedBlockingQueue<Pair<Object, Subscription>>();
		this.eventBus = eventBus;
		running = false;
	}

	public void enqueue(Object eventType, Subscription sub) {
		synchronized (this) {
			Pair<Object, Subscription> pair = new Pair<Object, Subscription>(
					eventType, sub);
			queue.offer(pair);
			if (!running) {
				running = true;
				eventBus.getExecutor().execute(this);
			}
		}
	}
}
