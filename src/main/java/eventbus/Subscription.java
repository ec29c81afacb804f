package eventbus;

import callback.EventCallback;

public class Subscription {
	public Object subscriber;
	public Class<Object> eventType;
	public int priority = 0;
	public EventCallback<Object> callback;

	@Override
	public int hashCode() {
		// eventType.getClass() is Class for every type, so in practice the hash depends only on
		// the subscriber.
		if (subscriber != null && eventType != null) {
			int result = subscriber.hashCode()
					+ eventType.getClass().hashCode();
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
				// The subscriber is compared by identity; the event type's own class is
				// effectively not compared.
				if (subscriber == other.subscriber
						&& eventType.getClass() == other.eventType.getClass())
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
