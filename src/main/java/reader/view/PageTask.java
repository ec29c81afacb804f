package reader.view;

/**
 * A piece of page drawing that the page worker (ReaderPage) runs in turn: it draws into one of
 * the bitmap cache's slots and is done once run.
 */
public abstract class PageTask {
    public final PageBitmapCache cache;
    public LoadCallback listener;
    /**
     * volatile: the worker thread and trimExcess set it, while other threads read it.
     */
    public volatile boolean done;

    public PageTask(PageBitmapCache cache, LoadCallback listener) {
        this.cache = cache;
        this.listener = listener;
    }

    /**
     * Runs on the worker thread; done is set afterwards even if it throws.
     */
    public abstract void execute();

    /** The cache slot the task draws into. */
    public abstract int getIndex();

    /** Moves the task to another slot, after the cache's window shifted. */
    public abstract void setPendingIndex(int newIndex);
}
