package datachannel;

import java.util.ArrayList;
import java.util.List;

import app.novel.core.channel.WebReceiver;

/**
 * The web receivers registered for native broadcasts, in registration order. Callers lock the
 * registry while they walk the list.
 */
public final class ReceiverRegistry {
    public static final ReceiverRegistry INSTANCE = new ReceiverRegistry();

    private final List<WebReceiver> receivers = new ArrayList<>();

    private ReceiverRegistry() {
    }

    public synchronized void addReceiver(WebReceiver receiver) {
        // null is ignored; the same receiver added twice is listed twice.
        if (receiver != null) {
            receivers.add(receiver);
        }
    }

    /**
     * Returns the live list, not a copy. Callers hold the registry's lock while walking it, so an
     * add cannot change it under them.
     */
    public synchronized List<WebReceiver> getReceivers() {
        return receivers;
    }
}
