package state;

/** Whether the reader's request for a chapter's extra data is still running. */
public class ChapterExtraState {
    private static final ChapterExtraState INSTANCE = new ChapterExtraState();

    /**
     * volatile, so a flag set on the request's thread is seen at once by readers on other threads.
     */
    private volatile boolean loading;

    public static ChapterExtraState getInstance() {
        return INSTANCE;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }
}
