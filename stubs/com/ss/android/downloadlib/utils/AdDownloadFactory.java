// Stand-in for the Pangle (CSJ) download library, which no registry serves: the members the app's ad code calls, no network.
package com.ss.android.downloadlib.utils;

public class AdDownloadFactory {
    public static boolean canHandle(android.content.Context context, java.lang.String url) { return false; }
    public static com.ss.android.downloadlib.addownload.model.AdDownloadModel createFromAdInfo(com.ss.android.downloadad.api.model.AdInfo info, java.lang.String extra, java.lang.String tag) { return null; }
    public static com.ss.android.downloadlib.addownload.model.AdDownloadModel createFromModel(android.content.Context context, java.lang.String url, com.ss.android.downloadad.api.model.AdModel adModel) { return null; }
    public static com.ss.android.downloadlib.addownload.model.AdDownloadModel createFromModel(java.lang.String tag, com.ss.android.downloadad.api.model.AdModel model) { return null; }
    public static com.ss.android.downloadlib.addownload.model.AdDownloadModel createFromName(android.content.Context context, java.lang.String name) { return null; }
    public static com.ss.android.downloadlib.addownload.model.AdDownloadModel createFromUri(android.content.Context context, android.net.Uri uri) { return null; }
    public static com.ss.android.downloadlib.addownload.model.AdDownloadModel createFromUrl(android.content.Context context, java.lang.String url) { return null; }
    public static com.ss.android.downloadlib.addownload.model.AdDownloadModel createWithExtras(android.content.Context context, com.ss.android.downloadlib.addownload.model.DownloadExtra downloadExtra, java.lang.String url) { return null; }
}
