// Stand-in for the Pangle (CSJ) download library, which no registry serves: the members the app's ad code calls, no network.
package com.ss.android.socialbase.appdownloader.util;

public class LocalBroadcastSender {
    public static boolean isMainProcess(boolean context) { return false; }
}
