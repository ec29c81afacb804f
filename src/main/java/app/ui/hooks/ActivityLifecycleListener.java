package app.ui.hooks;

import android.app.Activity;
import android.app.Application;

/**
 * Told by ActivityTracker about every activity's life, and when the app comes to the front (its
 * first activity starts) or goes to the back (its last activity stops).
 */
public interface ActivityLifecycleListener extends Application.ActivityLifecycleCallbacks {
    /**
     * activity is the one whose start brought the app to the front.
     */
    void onFirstActivityStarted(Activity activity);

    /**
     * activity is the last one to stop.
     */
    void onAllActivitiesStopped(Activity activity);
}
