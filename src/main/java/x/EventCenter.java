package x;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Registry of the screens that listen for app events while they are alive.
 */
public class EventCenter {
    private static final EventCenter INSTANCE = new EventCenter();
    /**
     * A copy-on-write set: changes during iteration don't throw, and a subscriber registered twice
     * is held once. Subscribers stay referenced until unregistered.
     */
    private final Set<Object> subscribers = new CopyOnWriteArraySet<>();

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
