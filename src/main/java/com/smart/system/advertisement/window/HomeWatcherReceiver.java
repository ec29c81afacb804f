/*
 * Reacts to system-dialog close broadcasts by stopping the floating-window service when the reason
 * extra is homekey or recentapps. Other reasons, including lock, are only logged.
 */
package com.smart.system.advertisement.window;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.smart.system.advertisement.debug.AdLogger;

/**
 *@description: 广播接收器
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AdLogger.logDebug("HomeWatcherReceiver", "onReceive: action: " + action);

        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            // The reason is compared with a constant on the left, so a missing extra is simply no
            // match.
            String reason = intent.getStringExtra("reason");
            AdLogger.logDebug("HomeWatcherReceiver", "reason: " + reason);

            if ("homekey".equals(reason)) {
                AdLogger.logDebug("HomeWatcherReceiver", "Home Key");
                // Stopping the service leads to its onDestroy, which removes the floating window
                // and unregisters this receiver.
                FloatMonkManager.getInstance().stop(context);
            } else if ("recentapps".equals(reason)) {
                AdLogger.logDebug("HomeWatcherReceiver", "long press home key or activity switch");
                FloatMonkManager.getInstance().stop(context);
            } else if ("lock".equals(reason)) {
                AdLogger.logDebug("HomeWatcherReceiver", "lock");
            }
        }
    }
}
