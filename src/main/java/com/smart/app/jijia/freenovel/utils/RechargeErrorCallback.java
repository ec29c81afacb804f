package com.smart.app.jijia.freenovel.utils;

import android.content.Context;
import android.provider.Settings;

import com.smart.app.jijia.freenovel.reader.service.ReadAloudService;

/**
 * Reader helpers for read-aloud state and the system screen timeout.
 */
public class RechargeErrorCallback {
    /** Forgets the last read-aloud text once the service is no longer running. */
    public static void clearReadAloud(Context context) {
        // The context is not used; only the service's stored text is cleared.
        ReadAloudService.clearText();
    }

    /** The system screen-off timeout in milliseconds (0 when unknown). */
    public static int getTimeoutMillis(Context context) {
        // Reads the system setting. When the key is absent, the default 0 comes back instead of an
        // exception.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0);
    }
}
