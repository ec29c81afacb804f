/*
 * Registers, once per process, a receiver for a private alarm action and schedules an inexact
 * repeating alarm that fires it about every hour; each firing asks UploadStatisticsManager to
 * upload if due. getInstance gives the shared scheduler, initAlarm must be called on it to start
 * the cycle, and later calls to initAlarm do nothing.
 */
package com.smart.system.advertisement.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics.UploadStatisticsManager;

/**
 * A repeating alarm that lets the statistics check whether their upload is due.
 */
public final class AlarmScheduler {
    private static final String ACTION_ALARM = "com.smart.system.advertisement.ACTION_AD_ALARM";
    private static final long INTERVAL = AlarmManager.INTERVAL_HOUR;
    /**
     * volatile so the double-checked creation in getInstance hands other threads a fully built
     * object.
     */
    private static volatile AlarmScheduler instance;
    private boolean initialized;

    private AlarmScheduler() {}

    public static AlarmScheduler getInstance(Context context) {
        if (instance == null) {
            synchronized (AlarmScheduler.class) {
                if (instance == null) {
                    instance = new AlarmScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * synchronized together with the flag, so two concurrent calls can't register two receivers or
     * schedule twice.
     */
    public synchronized void initAlarm(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        // The application context keeps the receiver registered beyond the lifetime of the calling
        // screen.
        final Context app = context.getApplicationContext();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                AdLogger.logDebug("AlarmScheduler", "alarm");
                UploadStatisticsManager.getInstance(ctx).uploadIfNeeded();
            }
        }, new IntentFilter(ACTION_ALARM));
        // Limiting the intent to this package keeps the alarm broadcast inside the app.
        Intent intent = new Intent(ACTION_ALARM).setPackage(app.getPackageName());
        // Request code 0 and this intent identify one PendingIntent, which FLAG_UPDATE_CURRENT
        // reuses; an explicit mutability flag is required when targeting Android 12 and later.
        PendingIntent pi = PendingIntent.getBroadcast(app, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            // ELAPSED_REALTIME does not wake the device, so a firing due during sleep waits until
            // it wakes; the first comes one hour after this call, and the system may shift each
            // one to batch alarms.
            am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + INTERVAL, INTERVAL, pi);
        }
    }
}
