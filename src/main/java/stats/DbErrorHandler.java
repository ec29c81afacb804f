package stats;

import app.stats2.UploadActiveUtils;

/**
 * Starts, once per process, the work that waits for the start's permission request: the
 * activation reports of UploadActiveUtils (they read the device ids).
 */
public class DbErrorHandler {
    private static final DbErrorHandler instance = new DbErrorHandler();
    private boolean started;

    public static DbErrorHandler getInstance() {
        return instance;
    }

    public void start() {
        // Later calls return here, so the two activation requests are made once per process.
        if (started) {
            return;
        }
        started = true;
        UploadActiveUtils.getInstance().requestSystemActive();
        UploadActiveUtils.getInstance().requestCustomActive();
    }
}
