package com.evbeto.appupgrade.sdk.config;

/**
 * The version-check address used when the request names none. The product's update server is not
 * known here, so this is a placeholder on the reserved .example domain (it never resolves; the
 * check then reports a network error).
 */
public final class DefaultUrl {
    private static final String DEFAULT_URL = "https://upgrade.example/api/checkVersion";

    private DefaultUrl() {
    }

    public static String getDefaultUrl() {
        return DEFAULT_URL;
    }
}
