/*
 * Runs queued events on the bus's executor: every enqueue adds one event-subscription pair and
 * submits this runnable once, and every run delivers one pair, so runs and queued events match one
 * to one.
 */
package eventbus;

import android.util.Pair;

import java.util.concurrent.ConcurrentLinkedQueue;

public class AsyncPoster implements Runnable {
	public EventBus eventBus;
	public ConcurrentLinkedQueue<Pair<Object, Subscription>> queue;

	@Override
	public void run() {
		Pair<Object, Subscription> pair = queue.poll();
		if (pair != null)
			pair.second.callback.onEvent(pair.first);
	}

	public AsyncPoster(EventBus eventBus) {
		queue = new ConcurrentLinkedQueue<Pair<Object, Subscription>>();
		this.eventBus = eventBus;
	}

	public void enqueue(Object eventType, Subscription sub) {
		synchronized (this) {
			Pair<Object, Subscription> pair = new Pair<Object, Subscription>(
					eventType, sub);
			queue.offer(pair);
			eventBus.getExecutor().execute(this);
		}
	}
}
