/*
 * Decides when to ask the user to turn on this app's notifications, shows the prompt and opens the
 * system settings page. shouldGuide reads two stored values, the prompt count and the time of the
 * last prompt, and showDialog updates both before it shows the dialog, so callers check
 * shouldGuide first and then call showDialog. The Callback passed to showDialog learns which of
 * the two buttons was tapped.
 */
package common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.smart.app.jijia.freenovel.MyApplication;
import com.smart.app.jijia.novel.ui.dialog.CustomDialog;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import support.AppPrefs;

/**
 * Asks the user to turn notifications on: at most MAX_TIMES prompts, at least a week apart, and
 * only while notifications are off.
 */
public final class NotificationGuide {
    private static final String KEY_TIMES = "notification_guide_times";
    private static final String KEY_LAST_TIME = "notification_guide_last_time";
    private static final int MAX_TIMES = 3;
    /**
     * One week in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
     */
    private static final long INTERVAL = 7L * 24 * 60 * 60 * 1000;

    public interface Callback {
        /** The user went to the settings; currentTimes counts the prompts shown so far. */
        void onOpenSettings(int currentTimes);

        void onCancel();
    }

    private NotificationGuide() {
    }

    /**
     * Checks with the application context, so it needs no Activity, unlike shouldGuide.
     */
    public static boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(MyApplication.getAppContext()).areNotificationsEnabled();
    }

    public static boolean shouldGuide(Context context) {
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false;
        }
        // Both values start at 0, so the first check passes the time test: the gap since 0 is far
        // longer than a week.
        long times = AppPrefs.getLong3(KEY_TIMES, 0);
        long last = AppPrefs.getLong3(KEY_LAST_TIME, 0);
        // Math.abs also counts a clock set back as elapsed time. For example, times 2 with the
        // last prompt 8 days ago gives true, while times 3 always gives false.
        return times < MAX_TIMES && Math.abs(System.currentTimeMillis() - last) > INTERVAL;
    }

    public static void showDialog(final Activity activity, final Callback callback) {
        // The count and the time are stored before the dialog shows, so a prompt counts however it
        // is closed; times is 1 for the first prompt.
        final int times = (int) AppPrefs.getLong3(KEY_TIMES, 0) + 1;
        AppPrefs.putLong3(KEY_TIMES, times);
        AppPrefs.putLong3(KEY_LAST_TIME, System.currentTimeMillis());
        new CustomDialog.Builder(activity)
                .setMessage(activity.getString(R.string.notification_guide_message))
                .setPositiveButton(activity.getString(R.string.notification_guide_open), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openSettings(activity);
                        callback.onOpenSettings(times);
                    }
                })
                .setNegativeButton(activity.getString(R.string.notification_guide_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callback.onCancel();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    private static void openSettings(Activity activity) {
        Intent intent;
        // Android 8.0 and later open the app's own notification page; older versions open the
        // app's details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        }
        // If no screen handles the intent, the error is dropped and the callback still runs.
        try {
            activity.startActivity(intent);
        } catch (RuntimeException ignored) {
        }
    }
}
