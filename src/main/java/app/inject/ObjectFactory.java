package app.inject;

/**
 * Supplies one object on request; the registry calls get() once per lookup.
 */
public interface ObjectFactory {
    /**
     * Called on every lookup, so callers must not rely on getting the same object twice.
     */
    Object get();
}
