// Stand-in for the device-id SDK's CUID helper, which no registry serves: derives the device id from ANDROID_ID and the package name.
package sdk.core.common.device.id.util;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;

public final class CuidHelper {
    private static CuidHelper instance;

    private final Context context;
    private String cuid;

    private CuidHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized CuidHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CuidHelper(context);
        }
        return instance;
    }

    /** Computes the id again: the upper-case MD5 hex of ANDROID_ID and the package name. */
    public synchronized void update() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String raw = (androidId == null ? "" : androidId) + context.getPackageName();
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(raw.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xFF));
            }
            cuid = hex.toString();
        } catch (Exception e) {
            cuid = raw;
        }
    }
}
