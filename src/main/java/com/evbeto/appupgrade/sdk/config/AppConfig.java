package com.evbeto.appupgrade.sdk.config;

/**
 * The kind of build: an edit or test build asks the server with a fixed version string. This app
 * is a release build.
 */
public final class AppConfig {
    /**
     * Both are false, so the check sends no fixed version string.
     */
    private static final boolean EDIT_VERSION = false;
    private static final boolean TEST_VERSION = false;

    private AppConfig() {
    }

    public static boolean isEditVersion() {
        return EDIT_VERSION;
    }

    public static boolean isTestVersion() {
        return TEST_VERSION;
    }
}
