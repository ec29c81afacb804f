package notify;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether reading time is being counted, and for which book.
 */
public final class ReadTimeState {
    /**
     * Atomic, so threads can flip it with compareAndSet; current is a plain field.
     */
    public static final AtomicBoolean running = new AtomicBoolean(false);
    public static Object current;

    private ReadTimeState() {
    }
}
