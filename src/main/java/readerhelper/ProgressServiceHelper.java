package readerhelper;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the service that stores the reading progress.
 */
public class ProgressServiceHelper {
    public boolean startService(Context context, Intent intent) {
        try {
            // startService gives null when no such service exists; a refused start throws; both
            // give false.
            return context.startService(intent) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
