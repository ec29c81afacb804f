package com.smart.system.advertisement.config2;

/**
 * Hosts of the ad server, set from the app's resources when the ad layer starts.
 */
public final class ServerUrls {
    /**
     * "" until set at start-up. The fields are public and can be changed from anywhere.
     */
    public static String navUrl = "";
    public static String testNavUrl = "";

    private ServerUrls() {}
}
