package notify;

/**
 * Counts the reader page views of the books whose download finished in this reader session.
 */
public class DownloadCompleteManager {
    public static volatile DownloadCompleteManager instance;

    /**
     * A set, so repeated completions of one gid keep one entry; null gids are skipped.
     */
    public final java.util.Set<String> completed = new java.util.HashSet<>();
    public int pageViews;

    public void onComplete(String gid) {
        if (gid != null) {
            completed.add(gid);
        }
    }

    public void onPv(String value) {
        // The value is not read; each call adds one.
        pageViews++;
    }

    public static DownloadCompleteManager getInstance() {
        if (instance == null) {
            synchronized (DownloadCompleteManager.class) {
                if (instance == null) {
                    instance = new DownloadCompleteManager();
                }
            }
        }
        return instance;
    }
}
