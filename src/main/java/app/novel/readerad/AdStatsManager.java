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
}
