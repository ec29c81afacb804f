package callback;

/**
 * Receives the events that the event bus delivers for one subscription.
 */
public interface EventCallback<T> {
    /**
     * Called once for each event delivered to the subscription.
     */
    void onEvent(T event);
}
