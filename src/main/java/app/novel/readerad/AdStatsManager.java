package app.novel.readerad;

import app.novel.reader.AdListLoader;

/**
 * Lazily created singleton holding one shared ad list loader.
 */
public class AdStatsManager {
    public AdListLoader stats = new AdListLoader();

    public static AdStatsManager instance;

    /**
     * Double-checked creation under the class lock.
     */
    public static AdStatsManager getInstance() {
        if (instance == null) {
            synchronized (AdStatsManager.class) {
                if (instance == null) {
                    instance = new AdStatsManager();
                }
            }
        }
        return instance;
    }

    /**
     * The last decoration of a page frame (after the chapter-tail ad and the thanks tail). The
     * manager keeps only the loaded ad list and draws nothing over pages, so the frame is handed
     * back as it is.
     */
    public android.graphics.Bitmap applyStats(android.graphics.Bitmap frame, reader.text.model.ChapterPosition page) {
        return frame;
    }

    /**
     * A page-state event (3 = hide) from the reader's ad mask. The manager shows no overlay of its
     * own, so there is nothing to hide; the loaded ad list stays as it is.
     */
    public void recordEvent(int state) {
    }
}
