package app.util.weak;

/**
 * Null-key masking for the weak entries: a null key is stored as NULL_KEY.
 */
public final class ShelfMenuHandler {
    /**
     * A unique object, so no real key can be the same instance.
     */
    public static final Object NULL_KEY = new Object();

    private ShelfMenuHandler() {
    }

    public static Object unmaskNull(Object key) {
        // Compared by identity; any other key passes through unchanged.
        return key == NULL_KEY ? null : key;
    }
}
