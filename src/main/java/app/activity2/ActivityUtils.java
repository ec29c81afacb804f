/*
 * Static helpers that launch activities without letting launch failures crash the caller, plus a
 * check for whether an Activity can still be used. Both start methods work the same way: they
 * optionally add FLAG_ACTIVITY_NEW_TASK, try the launch, and return true only if the call returned
 * normally. On ActivityNotFoundException or SecurityException they can show the activity_not_found
 * toast. The shared static DEBUG flag decides whether errors are logged under TAG.
 */
package app.activity2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

import com.example.novelaarmerge.R;

/**
 * Activity utils
 */
public abstract class ActivityUtils {

    private static final String TAG = "ActivityUtils";
    /**
     * Public, non-final and static, so one value applies to the whole process; it is false unless
     * it is set elsewhere.
     */
    public static boolean DEBUG;


    /**
     * A null, finishing or destroyed activity counts as dead. isDestroyed is only queried on API
     * 17 (JELLY_BEAN_MR1) and above, so on older releases only null and isFinishing count.
     */
    public static boolean isActivityDead(Activity activity) {
        if (activity == null) {
            return true;
        }
        if (activity.isFinishing()) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Not-found and security failures return false, with a toast when toastWhenFail is set. Unlike
     * startActivityWithToast, this method does not catch other exceptions, so they propagate to
     * the caller.
     */
    public static boolean startActivityForResultSafely(Activity activity,
                                                       Intent intent,
                                                       int requestCode,
                                                       boolean fromNonActivity,
                                                       boolean toastWhenFail) {
        // The flag is added to the caller's own intent object, so it stays on if that intent is
        // reused.
        if (fromNonActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        boolean result = false;

        try {
            activity.startActivityForResult(intent, requestCode);
            result = true;
        } catch (ActivityNotFoundException anfe) {
            if (toastWhenFail) {
                Toast.makeText(activity,
                        R.string.activity_not_found,
                        Toast.LENGTH_SHORT).show();
            }
        } catch (SecurityException se) {
            if (toastWhenFail) {
                Toast.makeText(activity,
                        R.string.activity_not_found,
                        Toast.LENGTH_SHORT).show();
            }

            // The exception is passed to Log.e so its stack trace appears in the log.
            if (DEBUG) {
                Log.e(TAG, "Launcher does not have the permission to launch " + intent +
                        ". Make sure to create a MAIN intent-filter for the corresponding activity " +
                        "or use the exported attribute for this activity.", se);
            }
        }
        return result;
    }

    /**
     * Returns whether at least one activity matches the intent with
     * {@link PackageManager#MATCH_DEFAULT_ONLY}.
     */
    @Deprecated
    public static boolean hasActivityForIntent(Context context,
                                               Intent intent) {
        // A null intent counts as having no match and never reaches the package manager.
        if (intent == null) {
            return false;
        }
        List<ResolveInfo> list = context
                .getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }


    /**
     * Same as startActivityWithToast with the failure toast always enabled.
     */
    public static boolean startActivitySafely(Context context,
                                              Intent intent,
                                              boolean fromNonActivity) {
        return startActivityWithToast(context, intent, fromNonActivity, true);
    }

    public static boolean startActivityWithToast(Context context,
                                                 Intent intent,
                                                 boolean fromNonActivity,
                                                 boolean toastWhenFail) {
        // A non-Activity context such as an application context gets NEW_TASK even when
        // fromNonActivity is false.
        if (fromNonActivity || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        boolean result = false;

        try {
            context.startActivity(intent);
            result = true;

        } catch (ActivityNotFoundException anfe) {
            if (toastWhenFail) {
                Toast.makeText(context,
                        R.string.activity_not_found,
                        Toast.LENGTH_SHORT).show();
            }
        } catch (SecurityException se) {
            if (toastWhenFail) {
                Toast.makeText(context,
                        R.string.activity_not_found,
                        Toast.LENGTH_SHORT).show();
            }
            if (DEBUG) {
                Log.e(TAG, "Launcher does not have the permission to launch " + intent
                        + ". Make sure to create a MAIN intent-filter for the corresponding activity "
                        + "or use the exported attribute for this activity.", se);
            }
        } catch (Exception e) {
            // Any other exception is swallowed with no toast, and result stays false.
            if (DEBUG) {
                Log.d(TAG, e.getMessage());
            }
        }
        return result;
    }


}
