/*
 * Routes posted events to callbacks registered per event class. Subscriptions live in a map from
 * event class to subscription list, mirrored by a map from subscriber to its event classes that
 * unregister walks. Each post first flushes pending subscriptions, then delivers by each
 * subscription's priority either inline or through the main-thread, background or async poster.
 * The constructor starts a handler thread whose handler can also flush pending subscriptions.
 */
package eventbus;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import callback.EventCallback;
import host.AppHost;

public class EventBus {
    /**
     * Keyed by the event Class; lists are copy-on-write so post can iterate while others subscribe
     * or unregister.
     */
    public ConcurrentHashMap<Object, CopyOnWriteArrayList<Subscription>> subscriptionsByEventType;
    /**
     * Reverse index for unregister, keyed by the subscriber's own equals and hashCode.
     */
    public ConcurrentHashMap<Object, CopyOnWriteArrayList<Object>> typesBySubscriber;
    public Handler handler;
    /**
     * Message code EventBusHandler flushes on; post drops queued messages with this code before
     * flushing inline.
     */
    public int postMessageWhat = 1;
    public MainThreadPoster mainPoster;
    public BackgroundPoster backgroundPoster;
    public AsyncPoster asyncPoster;
    /**
     * Static, so every EventBus shares one worker thread with an unbounded queue: background and
     * async callbacks of all buses run one at a time in submission order.
     */
    public static final ExecutorService defaultExecutor = new ThreadPoolExecutor(
            1, 1, 1000, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());


    /**
     * Subscriptions waiting to be registered; they receive nothing until flushPendingPosts
     * subscribes them.
     */
    public ConcurrentHashMap<Object, ConcurrentLinkedQueue<Subscription>> pendingPosts;

    public void post(Object eventType) {

        if (eventType == null) {
            return;
        }
        // Flushing first lets pending subscriptions receive this very event.
        if (pendingPosts.size() > 0) {
            handler.removeMessages(postMessageWhat);
            flushPendingPosts();
        }

        CopyOnWriteArrayList<Subscription> subscriptions = null;
        // Matches the exact runtime class only; subscribers to a superclass or interface are not
        // called.
        subscriptions = subscriptionsByEventType.get(eventType.getClass());

        if (subscriptions == null || subscriptions.isEmpty()) {
            return;
        }
        // 优先级：0 直接回调，1 主线程，2 后台线程，3 异步线程；其他优先级不回调
        for (Subscription s : subscriptions) {
            switch (s.priority) {
                case 0:
                    s.callback.onEvent(eventType);
                    break;
                case 1:
                    // Called inline when already on the main thread, otherwise queued to run there
                    // in time slices.
                    if (AppHost.isMainThread()) {
                        s.callback.onEvent(eventType);
                    } else {
                        mainPoster.enqueue(eventType, s);
                    }
                    break;
                case 3:
                    asyncPoster.enqueue(eventType, s);
                    break;
                // The reverse of priority 1: from the main thread the event goes to the background
                // poster, from any other thread it runs inline on the caller.
                case 2:
                    if (AppHost.isMainThread()) {
                        backgroundPoster.enqueue(eventType, s);
                    } else {
                        s.callback.onEvent(eventType);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public ExecutorService getExecutor() {
        return defaultExecutor;
    }

    public final void flushPendingPosts() {
        if (pendingPosts.size() > 0) {
            for (Map.Entry<Object, ConcurrentLinkedQueue<Subscription>> entry : pendingPosts.entrySet()) {
                Object eventType = entry.getKey();
                ConcurrentLinkedQueue<Subscription> queue = entry.getValue();
                try {
                    // Peek, subscribe, then remove keeps a subscription queued until it is
                    // registered; the queue holds no nulls, so peek gives null only when empty.
                    while (queue != null && !queue.isEmpty()) {
                        Subscription sub = queue.peek();
                        if (sub != null) {
                            subscribe(sub);
                            queue.remove(sub);
                        }
                    }
                    // Two-argument remove drops the entry only if it still maps to this queue, so
                    // a replacement stored meanwhile survives.
                    pendingPosts.remove(eventType, queue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public <T> void register(Object subscriber, Class<Object> eventType, int priority, EventCallback<T> callback) {
        if (subscriber == null || eventType == null) {
            return;
        }
        Subscription s = new Subscription(subscriber, eventType, priority, callback);
        subscribe(s);
    }

    public final void subscribe(Subscription s) {
        if (subscriptionsByEventType == null || s == null) {
            return;
        }
        CopyOnWriteArrayList<Subscription> subscriptions = null;
        subscriptions = subscriptionsByEventType.get(s.eventType);
        if (subscriptions != null) {
            // Because equals compares the subscriber and the event type, a subscriber can hold
            // only one subscription per list.
            if (!subscriptions.contains(s)) {
                subscriptions.add(s);
            }
        } else {
            subscriptions = new CopyOnWriteArrayList<Subscription>();
            subscriptions.add(s);
            // Another thread may have stored a list between get and putIfAbsent; the subscription
            // then goes into that list instead of being lost.
            CopyOnWriteArrayList<Subscription> existing = subscriptionsByEventType.putIfAbsent(s.eventType, subscriptions);
            if (existing != null) {
                existing.addIfAbsent(s);
            }
        }

        if (typesBySubscriber == null) {
            return;
        }
        CopyOnWriteArrayList<Object> eventTypes = typesBySubscriber.get(s.subscriber);
        if (eventTypes != null) {
            if (!eventTypes.contains(s.eventType)) {
                eventTypes.add(s.eventType);
            }
        } else {
            eventTypes = new CopyOnWriteArrayList<Object>();
            eventTypes.add(s.eventType);
            typesBySubscriber.put(s.subscriber, eventTypes);
        }
    }

    /**
     * Walks the event classes recorded for the subscriber and removes its subscriptions, matched
     * by identity, then drops its reverse entry.
     */
    public synchronized void unregister(Object subscriber) {

        if (typesBySubscriber == null || subscriber == null) {
            return;
        }
        CopyOnWriteArrayList<Object> subscribedTypes = typesBySubscriber.get(subscriber);
        if (subscribedTypes != null) {
            for (Object eventType : subscribedTypes) {
                CopyOnWriteArrayList<Subscription> subscriptions = subscriptionsByEventType.get(eventType);
                if (subscriptions == null) {
                    return;
                }
                // Iterates backward so removals do not shift entries still to be visited.
                for (int i = subscriptions.size() - 1; i >= 0; i--) {
                    Subscription s = subscriptions.get(i);
                    if (s.subscriber == subscriber) {
                        subscriptions.remove(s);
                    }
                }
            }
            typesBySubscriber.remove(subscriber);
        }
    }

    public EventBus() {
        subscriptionsByEventType = new ConcurrentHashMap<Object, CopyOnWriteArrayList<Subscription>>();
        typesBySubscriber = new ConcurrentHashMap<Object, CopyOnWriteArrayList<Object>>();
        mainPoster = new MainThreadPoster();
        backgroundPoster = new BackgroundPoster(this);
        asyncPoster = new AsyncPoster(this);
        pendingPosts = new ConcurrentHashMap<Object, ConcurrentLinkedQueue<Subscription>>();
        // Dedicated looper thread for EventBusHandler, so message-triggered flushes run off the
        // main thread.
        HandlerThread handlerThread = new HandlerThread("EventBusCore");
        handlerThread.start();
        handler = new EventBusHandler(this, handlerThread.getLooper());
    }
}
