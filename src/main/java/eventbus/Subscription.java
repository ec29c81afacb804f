package eventbus;

import callback.EventCallback;

public class Subscription {
	public Object subscriber;
	public Class<Object> eventType;
	public int priority = 0;
	public EventCallback<Object> callback;

	@Override
	public int hashCode() {
		// The hash depends on both the subscriber and
		// the event type.
		if (subscriber != null && eventType != null) {
			int result = subscriber.hashCode()
					+ eventType.hashCode();
			return result;
		}
		return super.hashCode();

	}

	@Override
	public boolean equals(Object obj) {
		if (subscriber != null && eventType != null) {
			boolean ret = false;
			if (obj instanceof Subscription) {
				Subscription other = (Subscription) obj;
				// The subscriber and the event type are
				// compared by identity.
				if (subscriber == other.subscriber
						&& eventType == other.eventType)
					ret = true;
			}
			return ret;
		}
		return super.equals(obj);
	}

	/**
	 * A raw callback is accepted and stored as an Object callback without any check.
	 */
	public Subscription(Object subsriber, Class<Object> eventType,
			int priority, EventCallback callback) {
		this.subscriber = subsriber;
		this.eventType = eventType;
		this.priority = priority;
		this.callback = callback;
	}

}
