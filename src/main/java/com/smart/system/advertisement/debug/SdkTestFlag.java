package com.smart.system.advertisement.debug;

/**
 * Whether the ad layer talks to the test server instead of the live one.
 */
public final class SdkTestFlag {
    /**
     * volatile, so every thread sees a switch at once. false means the live server.
     */
    private static volatile boolean sSdkTest = false;

    private SdkTestFlag() {}

    public static boolean isSdkTestEnabled() {
        return sSdkTest;
    }

    public static void setSdkTestEnabled(boolean enabled) {
        sSdkTest = enabled;
    }
}
