/*
 * Turns screen-on and screen-off broadcasts into state changes on DisplayChangeManager; any other
 * action is only logged.
 */
package com.smart.system.advertisement.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.monitor.DisplayChangeManager;

/**
 * Screen on/off broadcasts, handed on to {@link DisplayChangeManager}.
 */
public class ScreenStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AdLogger.logDebug("ScreenStatusReceiver", "onReceive: " + action);
        // Calling equals on the constant makes a null action match neither branch instead of
        // throwing.
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            DisplayChangeManager.getInstance(context).notifyStateChanged(DisplayChangeManager.STATE_ON);
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            DisplayChangeManager.getInstance(context).notifyStateChanged(DisplayChangeManager.STATE_OFF);
        }
    }
}
