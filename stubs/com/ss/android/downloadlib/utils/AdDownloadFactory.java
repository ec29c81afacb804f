// Stand-in for the Pangle (CSJ) download library, which no registry serves: the members the app's ad code calls, no network.
package com.ss.android.downloadlib.utils;

public class AdDownloadFactory {
    public static boolean canHandle(android.content.Context p0, java.lang.String p1) { return false; }
    public static com.ss.android.downloadlib.addownload.model.AdDownloadModel createFromAdInfo(com.ss.android.downloadad.api.model.AdInfo p0, java.lang.String p1, java.lang.String p2) { return null; }
    public static com.ss.android.downloadlib.addownload.model.AdDownloadModel createFromModel(android.content.Context p0, java.lang.String p1, com.ss.android.downloadad.api.model.AdModel p2) { return null; }
    public static com.ss.android.downloadlib.addownload.model.AdDownloadModel createFromModel(java.lang.String p0, com.ss.android.downloadad.api.model.AdModel p1) { return null; }
    public static com.ss.android.downloadlib.addownload.model.AdDownloadModel createFromName(android.content.Context p0, java.lang.String p1) { return null; }
    public static com.ss.android.downloadlib.addownload.model.AdDownloadModel createFromUri(android.content.Context p0, android.net.Uri p1) { return null; }
    public static com.ss.android.downloadlib.addownload.model.AdDownloadModel createFromUrl(android.content.Context p0, java.lang.String p1) { return null; }
    public static com.ss.android.downloadlib.addownload.model.AdDownloadModel createWithExtras(android.content.Context p0, com.ss.android.downloadlib.addownload.model.DownloadExtra p1, java.lang.String p2) { return null; }
}
