/*
 * Delivers named events to listeners on the main thread. subscribe and unsubscribe change a map of
 * per-name weak sets, and postEvent reads it later on the main thread. All access to the sets
 * happens under this object's lock. Delivery happens outside the lock, so a listener may subscribe
 * or unsubscribe from inside onEvent.
 */
package event;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Delivers named app events on the main thread to the listeners registered for that name. A
 * listener is held weakly, so it lives as long as its owner keeps it.
 */
public class EventDispatcher {
    public interface Listener {
        void onEvent(Object value);
    }

    private static final EventDispatcher INSTANCE = new EventDispatcher();
    private final Map<String, Set<Listener>> listeners = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void subscribe(String name, Listener listener) {
        Set<Listener> set = listeners.get(name);
        if (set == null) {
            // The set is backed by a WeakHashMap, so a listener with no strong reference elsewhere
            // silently drops out. That map is not thread-safe, which is why every use of the set
            // holds the lock.
            set = Collections.newSetFromMap(new WeakHashMap<>());
            listeners.put(name, set);
        }
        set.add(listener);
    }

    public synchronized void unsubscribe(String name, Listener listener) {
        Set<Listener> set = listeners.get(name);
        if (set != null) set.remove(listener);
    }

    public void postEvent(String name, Object value) {
        // The name's listeners are looked up when the posted task runs, not when postEvent is
        // called. A listener added in between still receives the event.
        mainHandler.post(() -> {
            Listener[] targets;
            synchronized (this) {
                Set<Listener> set = listeners.get(name);
                if (set == null) return;
                // The copy is taken under the lock so that the loop below can call listeners
                // without the lock held.
                targets = set.toArray(new Listener[0]);
            }
            for (Listener l : targets) l.onEvent(value);
        });
    }
}
