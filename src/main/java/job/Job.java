package job;

import callback.EventCallback;

/**
 * An event-bus callback. Its implementations write the receiving method as onEvent, handle,
 * execute, onResult, accept or run; each name hands the value on to the next, so the one written receives it.
 */
public interface Job<T> extends EventCallback<T> {
    @Override
    default void onEvent(T event) {
        handle(event);
    }

    default void handle(T value) {
        execute(value);
    }

    default void execute(T value) {
        onResult(value);
    }

    default void onResult(T value) {
        accept(value);
    }

    default void accept(T value) {
        run(value);
    }

    default void run(T value) {
        onEvent(value);
    }
}
