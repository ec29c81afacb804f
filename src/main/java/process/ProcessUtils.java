package process;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import app.context.AppContext;

/** Process names of the app's screens. */
public final class ProcessUtils {
    /** The reader's screen, as ReaderManager starts it. */
    public static final String READER_ACTIVITY = "org.geometerplus.android.fbreader.FBReader";

    private ProcessUtils() {
    }

    /** The process the reader runs in: its screen's declared process, else the app's own. */
    public static String getReaderProcessName() {
        Context context = AppContext.getAppContext();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager()
                    .getActivityInfo(new ComponentName(context.getPackageName(), READER_ACTIVITY), 0).processName;
        } catch (PackageManager.NameNotFoundException e) {
            return context.getApplicationInfo().processName;
        }
    }
}
