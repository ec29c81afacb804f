/*
 * Declares abstract lookup, store and report operations keyed by a namespace and a key;
 * constructing any subclass registers it in the static field.
 */
package app.bridge;

public abstract class BookmarkBridge {

    // the most recently created bridge
    public static BookmarkBridge instance;

    public BookmarkBridge() {
        BookmarkBridge.instance = this;
    }

    public abstract String lookup(String namespace, String key, String defaultValue);

    public abstract void store(String namespace, String key, String value);

    public abstract void report(String namespace, String key);

}
