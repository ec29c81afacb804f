package extension;

/**
 * Reader events that no other handler knows; handlers the host adds answer them.
 */
public class ReaderEventExtension {
    private static volatile ReaderEventExtension instance;

    public final java.util.Map<String, java.util.function.Function<String, String>> handlers = new java.util.HashMap<>();

    /** Answers the event with its handler's result, or null when it has none. */
    public String handle(String event, String value) {
        java.util.function.Function<String, String> handler = handlers.get(event);
        return handler == null ? null : handler.apply(value);
    }

    public static ReaderEventExtension getInstance() {
        if (instance == null) {
            synchronized (ReaderEventExtension.class) {
                if (instance == null) {
                    instance = new ReaderEventExtension();
                }
            }
        }
        return instance;
    }
}
