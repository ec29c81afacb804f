/*
 * Reads the battery level by registering a null receiver for the sticky battery-changed broadcast,
 * which hands back its last intent.
 */
package com.smart.app.jijia.freenovel.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Current battery level, read from the sticky battery broadcast.
 */
public class BatteryUtils {
    public static int getBatteryLevel(Context context) {
        Intent intent = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Gives 0 when there is no intent or no level extra; the level is returned raw, not scaled
        // by EXTRA_SCALE.
        return intent == null ? 0 : intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
    }
}
