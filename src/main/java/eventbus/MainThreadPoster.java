/*
 * Delivers queued events on the main thread in time slices: each message drains the queue until it
 * is empty or maxMillisPerSlice has passed, then posts itself again so other main-thread work runs
 * between slices. handlerActive marks a pending or running drain, so enqueue sends a message only
 * when none is.
 */
package eventbus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import java.util.concurrent.ConcurrentLinkedQueue;

public class MainThreadPoster extends Handler {

	public ConcurrentLinkedQueue<Pair<Object, Subscription>> queue;

	public int maxMillisPerSlice;

	public boolean handlerActive;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 超过时间片后重新发送消息，处理器保持活动状态
		boolean rescheduled = false;
		try {
			long elapsed;
			long timeElaspsed = System.currentTimeMillis();
			while (true) {
				Pair<Object, Subscription> pair = queue.poll();
				if (pair == null) {
					// Rechecks under the lock enqueue holds, so a newly added event is either
					// drained here or triggers a new message.
					synchronized (this) {
						pair = queue.poll();
						if (pair == null) {
							handlerActive = false;
							break;
						}
					}
				}
				pair.second.callback.onEvent(pair.first);
				elapsed = System.currentTimeMillis() - timeElaspsed;
				// With 4 ms callbacks, the third pushes elapsed to 12 ms, at least 10, so the
				// slice ends there.
				if (elapsed >= maxMillisPerSlice) {
					if (!sendMessage(obtainMessage())) {
						Log.e("MainHandlerPoster",
								"MainHandlerPoster Could not send handler message");
					}
					rescheduled = true;
					break;
				}
			}
		} finally {
			// If a callback throws, rescheduled is still false, so the next enqueue sends a fresh
			// message.
			handlerActive = rescheduled;
		}
	}

	public MainThreadPoster() {
		super(Looper.getMainLooper());
		queue = new ConcurrentLinkedQueue<Pair<Object, Subscription>>();
		maxMillisPerSlice = 10;
		handlerActive = false;
	}

	public void enqueue(Object eventType, Subscription sub) {
		synchronized (this) {
			Pair<Object, Subscription> pair = new Pair<Object, Subscription>(
					eventType, sub);
			queue.offer(pair);
			if (!handlerActive) {
				handlerActive = true;
				if (!sendMessage(obtainMessage()))
					Log.e("MainHandlerPoster",
							"MainHandlerPoster Could not send handler message");
			}
		}
	}

}
