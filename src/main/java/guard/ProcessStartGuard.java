package guard;

import android.app.Application;
import android.content.Context;

import com.smart.app.jijia.freenovel.MyApplication;

import support.AppPrefs;

/**
 * Decides whether a process start may initialise the app: a side process started before the
 * user agreed to the privacy terms ("user_auth") skips it.
 */
public final class ProcessStartGuard {

    private static Application application;

    private ProcessStartGuard() {
    }

    public static boolean shouldSkipInit(Context context) {
        // The main process always initialises. A side process initialises only once "user_auth" is
        // true, and a missing value counts as not agreed.
        return !MyApplication.isMainProcess(context) && !AppPrefs.getBoolean3("user_auth", false);
    }

    public static void init(Application app) {
        application = app;
    }
}
