// Stand-in for the Pangle (CSJ) download library, which no registry serves: the members the app's ad code calls, no network.
package com.ss.android.socialbase.appdownloader.util;

public class StringUtils {
    public static java.lang.String decrypt(java.lang.String text, java.lang.String key) { return null; }
}
