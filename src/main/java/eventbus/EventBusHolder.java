package eventbus;

import callback.EventCallback;

/**
 * Holds the SDK's one event bus.
 */
public class EventBusHolder {
    private static volatile EventBusHolder instance;

    public final EventBus bus = new EventBus();

    /**
     * Double-checked locking; the volatile field makes the built holder visible to other threads.
     */
    public static EventBusHolder getInstance() {
        if (instance == null) {
            synchronized (EventBusHolder.class) {
                if (instance == null) {
                    instance = new EventBusHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Same instance as getInstance.
     */
    public static EventBusHolder getDefault() {
        return getInstance();
    }

    public static EventBus getBus() {
        return getInstance().bus;
    }

    /** Records the subscriber with no event types yet; its typed registrations add them. */
    public void register(Object subscriber) {
        if (subscriber != null) {
            // putIfAbsent keeps an existing type list, so registering again does not clear earlier
            // typed registrations; null is ignored.
            bus.typesBySubscriber.putIfAbsent(subscriber, new java.util.concurrent.CopyOnWriteArrayList<>());
        }
    }

    /** Subscribes at priority 1, as the SDK's other typed registrations do. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> void register(Object subscriber, Class eventType, EventCallback<T> callback) {
        bus.register(subscriber, eventType, 1, callback);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
