package readerad;

/**
 * The reader ad view: its state, the script interface of its web page, and the book it is shown for.
 */
public class ReaderAdViewHolder {
    /**
     * volatile, so the double-checked getInstance never hands out a half-built holder.
     */
    private static volatile ReaderAdViewHolder instance;

    public int adState;
    public java.lang.ref.WeakReference<app.novel.detail.NovelJavaScriptInterface> interfaceRef;
    public String gid;
    public String source;

    /** Hides the ad; with remove the ad is given up instead of kept for the next page. */
    public void hideAd(boolean remove, String gid, String source) {
        this.gid = gid;
        this.source = source;
        // hideAd and clear both leave adState at 0.
        adState = 0;
    }

    public void clear() {
        adState = 0;
        gid = null;
        source = null;
        if (interfaceRef != null) {
            // Clearing the reference releases the interface even where another holder keeps the
            // WeakReference.
            interfaceRef.clear();
            interfaceRef = null;
        }
    }

    public static ReaderAdViewHolder getInstance() {
        // The first check skips the lock once the holder exists.
        if (instance == null) {
            synchronized (ReaderAdViewHolder.class) {
                if (instance == null) {
                    instance = new ReaderAdViewHolder();
                }
            }
        }
        return instance;
    }
}
