package novel.util;

/**
 * Told when a page of a list (the book's comments) has loaded, or when there was nothing to show.
 */
public interface ListLoadCallback {
    void onCommentsLoaded(Object result);

    /**
     * Called instead of onCommentsLoaded when there is nothing to show.
     */
    void onEmpty();
}
