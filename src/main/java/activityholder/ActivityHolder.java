package activityholder;

import android.content.Context;

import app.ui.hooks.ActivityTracker;
import host.AppHost;

/**
 * Makes sure the reader's activity tracker is registered with the application, so the SDK knows
 * its top activity and whether it is in the foreground.
 */
public final class ActivityHolder {
    private ActivityHolder() {
    }

    /**
     * The context is ignored; only whether a tracker is registered counts.
     */
    public static boolean isInitialized(Context context) {
        return AppHost.activityTracker != null;
    }

    /** Registers the tracker once; later calls keep the first one. */
    public static void init(Context context) {
        if (AppHost.activityTracker == null) {
            // The one shared tracker instance is what gets registered.
            AppHost.registerTracker(ActivityTracker.getInstance());
        }
    }
}
