/*
 * Handler on the bus's own looper that flushes pending subscriptions when a message carries the
 * bus's postMessageWhat code; other messages are ignored.
 */
package eventbus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class EventBusHandler extends Handler {
	 public final EventBus eventBus;
	 public EventBusHandler(EventBus eventBus, Looper looper) {
	        super(looper);
	        this.eventBus = eventBus;
	    }
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == eventBus.postMessageWhat)
            eventBus.flushPendingPosts();
}
}
