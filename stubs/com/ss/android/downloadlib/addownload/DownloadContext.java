// Stand-in for the Pangle (CSJ) download library, which no registry serves: the members the app's ad code calls, no network.
package com.ss.android.downloadlib.addownload;

public class DownloadContext {
    public static boolean getContext() { return false; }
    public static org.json.JSONObject getRemoteConfig() { return null; }
    public static org.json.JSONObject getSettings() { return null; }
    public static void release() {  }
}
