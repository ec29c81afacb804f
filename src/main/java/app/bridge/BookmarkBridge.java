package app.bridge;

/**
 * Callers reach the active implementation through the static field.
 */
public abstract class BookmarkBridge {

    // the most recently created bridge
    public static BookmarkBridge instance;

    public BookmarkBridge() {
        // Each construction replaces the shared instance; the last one created wins.
        BookmarkBridge.instance = this;
    }

    public abstract String lookup(String modelId, String bookId, String bookTitle);

    public abstract void update(String modelId, String bookId, String bookTitle);

    public abstract void report(String modelId, String bookId);

}
