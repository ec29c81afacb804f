/*
 * Supplies the app's distribution channel and a hex digest of text. getChannelId reads the channel
 * from the package's manifest meta-data first and falls back to the value MyApplication holds,
 * while sign turns any text into a fixed 32-character lower-case MD5 hex string.
 */
package com.smart.app.jijia.pelnevel.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.smart.app.jijia.freenovel.MyApplication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * The app's distribution channel, and the digest that signs requests.
 */
public final class ChannelUtil {

    private ChannelUtil() {
    }

    /**
     * The "UMENG_CHANNEL" meta-data of the package, else the channel MyApplication keeps; ""
     * when neither is known.
     */
    public static String getChannelId(String packageName) {
        // A null app context skips the manifest lookup and goes straight to the fallback channel.
        Context context = MyApplication.getAppContext();
        if (context != null) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    Object value = info.metaData.get("UMENG_CHANNEL");
                    // An empty meta-data value counts as absent; a numeric value comes back as its
                    // text, e.g. 100 gives "100".
                    if (value != null && !TextUtils.isEmpty(value.toString())) {
                        return value.toString();
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        // Reached for a null context, an unknown package name, missing meta-data or an empty
        // value.
        String channel = MyApplication.getChannel();
        return channel == null ? "" : channel;
    }

    /** Lower-case hex MD5 of the text. */
    public static String sign(String text) {
        // Null text gives an empty signature instead of a NullPointerException.
        if (text == null) {
            return "";
        }
        try {
            // UTF-8 makes the digest of the same text the same on every device, whatever its
            // default charset; MD5 yields 16 bytes, hence 32 hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255, so byte -1 prints as "ff"
                // and byte 10 as "0a".
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // A missing MD5 provider also yields "", so callers get an empty signature rather than
            // an exception.
            return "";
        }
    }
}
