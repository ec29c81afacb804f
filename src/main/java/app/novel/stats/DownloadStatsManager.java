/*
 * Singleton stats recorder whose methods all return at once. The boolean checks report false and
 * getCount reports 0, so callers find it disabled and empty.
 */
package app.novel.stats;

import java.util.List;

import app.novel.reader.DelayedRunnable;
import app.novel.reader.NovelLaunchHelper;

// No-op implementation: every call is ignored.
public class DownloadStatsManager {

    public static DownloadStatsManager instance;

    /**
     * Creates the single instance on the first call with a check, a lock on the class and a second
     * check; every later call returns the stored instance.
     */
    public static DownloadStatsManager getInstance() {
        if (instance == null) {
            synchronized (DownloadStatsManager.class) {
                if (instance == null) { instance = new DownloadStatsManager(); }
            }
        }
        return instance;
    }

    /**
     * Always false, so callers that check this never go on to record.
     */
    public boolean isEnabled() { return false; }

    public boolean isActive() { return false; }

    public void reset() { }

    public void start() { }

    public void stop()  { }

    public void flush() { }

    public void recordDuration(long duration) { }

    public void recordEvent(long eid, String key, String value, String version) { }

    public void recordBatch(List<String> events, DelayedRunnable callback) { }

    public void recordUpload(NovelLaunchHelper task) { }

    public void recordTimestamp(long t) { }

    public int getCount() { return 0; }

    public void clear() { }
}
