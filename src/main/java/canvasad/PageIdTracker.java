package canvasad;

/**
 * The id of the page that the reader shows now, as the reader reports it.
 */
public class PageIdTracker {
    /**
     * The field is volatile so the double-checked creation publishes a fully built instance.
     */
    private static volatile PageIdTracker instance;

    /**
     * This is null until the reader reports its first page.
     */
    public String pageId;

    public static PageIdTracker getInstance() {
        if (instance == null) {
            synchronized (PageIdTracker.class) {
                if (instance == null) {
                    instance = new PageIdTracker();
                }
            }
        }
        return instance;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
