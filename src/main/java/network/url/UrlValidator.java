package network.url;

import android.text.TextUtils;

import okhttp3.HttpUrl;

/**
 * Tells whether a text is an http or https address that a request can go to.
 */
public final class UrlValidator {
    private UrlValidator() {
    }

    public static boolean isValid(String url) {
        // HttpUrl.parse gives null for anything but an http or https address.
        return !TextUtils.isEmpty(url) && HttpUrl.parse(url) != null;
    }
}
