/*
 * Android service that handles three intent actions: switching the reader between day and night
 * themes, turning the timed auto switch on or off, and entering the foreground with a
 * notification. scheduleAutoSwitch works out the next day or night boundary from the controller's
 * configured times. It then sets an alarm that sends SWITCH_NIGHT_ACTION back to this service,
 * whose handler applies the theme and schedules the next alarm, so the switches keep chaining.
 * Shared state is read from the static ReaderHost.instance, and most of the work is skipped when
 * it is null. InnerService briefly holds a foreground notification under the same id and then
 * removes it.
 */
package com.baidu.searchbox.reader;

import bridge.AdBridge;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import app.nightmode.NightModeListener;

import reader2.ReaderHost;

import java.util.Calendar;

import app.reader.menu.ReaderUtility;

import app.voice.ActionBase;

import app.reader.controller.ReaderController;

import reader.repository.ReaderEngine;

public class ReaderService extends Service {
    private static final String SWITCH_NIGHT_ACTION = "com.baidu.searchbox.reader.action.SWITCH_DAY_NIGHT";
    private static final String SWITCH_NIGHT_PARAM_SWITCH_DAY = "switch_to_day";
    private static final String ENABLE_AUTO_SWITCH_ACTION = "com.baidu.searchbox.reader.action.ENABLE_AUTO_SWITCH";
    private static final String AUTO_SWITCH_PARAM_ENABLE = "enable";

    private static final String KEEP_ALIVE_ACTION = "com.baidu.searchbox.reader.action.KEEP_ALIVE";
    /**
     * The same id is used by InnerService, so both post and cancel the same notification slot.
     */
    private static final int SERVICE_NOTIFICATION_ID = 17;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);
        if (intent != null) {
            String action = intent.getAction();
            if (SWITCH_NIGHT_ACTION.equals(action)) {
                ReaderHost readerHost = ReaderHost.instance;
                boolean isNight = false;
                // The theme changes only when a host exists and the intent carries the extra.
                // Without the extra, isNight stays false and no new alarm is scheduled.
                if (readerHost != null && intent.hasExtra(SWITCH_NIGHT_PARAM_SWITCH_DAY)) {
                    boolean toDay = intent.getBooleanExtra(SWITCH_NIGHT_PARAM_SWITCH_DAY, false);
                    if (toDay) {
                        readerHost.applyDayTheme();
                    } else {
                        readerHost.applyNightTheme();
                        isNight = true;
                    }
                    // Sets the alarm for the next boundary, which keeps the automatic day and
                    // night cycle going after each switch.
                    scheduleAutoSwitch(true);
                }
                // stopSelf only asks the system to stop the service. The bridge update and menu
                // hide below still run in this call.
                stopSelf();

                if (readerHost != null) {
                    AdBridge bridge = ReaderUtility.getNovelBridge();
                    if (bridge != null) {
                        // When the day extra was missing, isNight is still false here, so the
                        // bridge is told the reader is in day mode.
                        bridge.updateReaderMode(isNight, true);
                    }
                }
                if (readerHost != null) {
                    Object[] args = new Object[0];
                    // Looks up the action registered under "menu_hide" and runs it with no
                    // arguments, closing the menu after the theme change.
                    ActionBase menuHideAction = ((ReaderEngine) readerHost).actionMap.get("menu_hide");
                    if (menuHideAction != null) {
                        menuHideAction.execute(args);
                    }
                }
            } else if (ENABLE_AUTO_SWITCH_ACTION.equals(action)) {
                // An intent without the extra turns the auto switch on.
                boolean enable = intent.getBooleanExtra(AUTO_SWITCH_PARAM_ENABLE, true);
                scheduleAutoSwitch(enable);
                stopSelf();
            } else if (KEEP_ALIVE_ACTION.equals(action)) {
                try {
                    Notification notification;
                    // Before API 18 a bare Notification is used. Newer versions build one with a
                    // title and text.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        notification = new Notification();
                    } else {
                        Notification.Builder builder = new Notification.Builder(this);
                        builder.setContentTitle("示例阅读");
                        builder.setContentText("点进继续阅读小说");
                        notification = builder.build();
                    }
                    startForeground(SERVICE_NOTIFICATION_ID, notification);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Setting enable to false cancels the pending switch alarm. Setting it to true schedules
     * exactly one alarm for the next day or night boundary.
     */
    public final void scheduleAutoSwitch(boolean enable) {
        ReaderHost readerHost = ReaderHost.instance;
        if (readerHost == null) {
            return;
        }

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (!enable) {
            // PendingIntent matching ignores extras, so the intent built with false matches and
            // cancels the alarm whichever direction it was set for.
            alarmManager.cancel(createSwitchPendingIntent(false));
            return;
        }

        ReaderController readerController = (ReaderController) readerHost;
        // Both values are milliseconds after midnight, going by the hour and minute arithmetic
        // below.
        long nightInterval = readerController.getAutoSwitchNightTime();
        long dayInterval = readerController.getAutoSwitchDayTime();
        if (dayInterval == nightInterval) {
            // Equal day and night times schedule nothing. An alarm set earlier is not cancelled.
            return;
        }

        Calendar alarmDayCal = Calendar.getInstance();
        // For example, 27,000,000 ms gives hour 27,000,000 / 3,600,000 = 7 and minute (27,000,000
        // / 60,000) % 60 = 30, which is 07:30 today.
        alarmDayCal.set(Calendar.HOUR_OF_DAY, (int) (dayInterval / (60 * 60 * 1000)));
        alarmDayCal.set(Calendar.MINUTE, (int) ((dayInterval / (60 * 1000)) % 60));
        alarmDayCal.set(Calendar.SECOND, 0);
        alarmDayCal.set(Calendar.MILLISECOND, 0);

        Calendar alarmNightCal = Calendar.getInstance();
        alarmNightCal.set(Calendar.HOUR_OF_DAY, (int) (nightInterval / (60 * 60 * 1000)));
        alarmNightCal.set(Calendar.MINUTE, (int) ((nightInterval / (60 * 1000)) % 60));
        alarmNightCal.set(Calendar.SECOND, 0);
        alarmNightCal.set(Calendar.MILLISECOND, 0);

        long currentTime = System.currentTimeMillis();
        long alarmDayTime = alarmDayCal.getTimeInMillis();
        long alarmNightTime = alarmNightCal.getTimeInMillis();

        long alarmTime;
        boolean switchToDay;
        // Day boundary comes first today. For example, with day 07:00, night 22:00 and now 23:00,
        // both times have passed, so the alarm is set for tomorrow 07:00 and switches to day.
        if (alarmDayTime < alarmNightTime) {
            if (currentTime <= alarmDayTime) {
                alarmTime = alarmDayTime;
                switchToDay = true;
            } else if (currentTime <= alarmNightTime) {
                alarmTime = alarmNightTime;
                switchToDay = false;
            } else {
                alarmTime = alarmDayTime + 24 * 60 * 60 * 1000;
                switchToDay = true;
            }
        } else {
            // Night boundary comes first, for example night 01:00 and day 07:00. The order of
            // checks is mirrored, and after both times it rolls to tomorrow's night time.
            if (currentTime <= alarmNightTime) {
                alarmTime = alarmNightTime;
                switchToDay = false;
            } else if (currentTime <= alarmDayTime) {
                alarmTime = alarmDayTime;
                switchToDay = true;
            } else {
                alarmTime = alarmNightTime + 24 * 60 * 60 * 1000;
                switchToDay = false;
            }
        }

        PendingIntent pendingIntent = createSwitchPendingIntent(switchToDay);
        try {
            // On API 23 and above the alarm fires exactly even in Doze. RTC alarms do not wake a
            // sleeping device, so delivery waits until the device is awake.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC, alarmTime, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC, alarmTime, pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC, alarmTime, pendingIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final PendingIntent createSwitchPendingIntent(boolean toDay) {
        Intent intent = new Intent(this, ReaderService.class);
        intent.setAction(SWITCH_NIGHT_ACTION);
        intent.putExtra(SWITCH_NIGHT_PARAM_SWITCH_DAY, toDay);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras. An alarm set with it replaces any earlier one, so only one switch alarm exists
        // at a time.
        return PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Enters the foreground with an empty notification under the shared id, then 100 ms later
     * leaves the foreground, cancels that notification and stops itself.
     */
    public static class InnerService extends Service {

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            startForeground(SERVICE_NOTIFICATION_ID, new Notification.Builder(this).build());
            // The Handler binds to the main looper, because onCreate runs on the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Passing true removes the notification. The cancel that follows also clears
                    // the same id if it is still shown.
                    stopForeground(true);
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(SERVICE_NOTIFICATION_ID);
                    stopSelf();
                }
            }, 100);
        }
    }
}
