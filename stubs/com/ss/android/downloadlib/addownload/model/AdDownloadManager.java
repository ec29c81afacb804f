// Stand-in for the Pangle (CSJ) download library, which no registry serves: the members the app's ad code calls, no network.
package com.ss.android.downloadlib.addownload.model;

public class AdDownloadManager {
    public com.ss.android.downloadad.api.model.AdInfo getAdInfo(com.ss.android.socialbase.downloader.model.DownloadInfo downloadInfo) { return null; }
    public static com.ss.android.downloadlib.addownload.model.AdDownloadManager getInstance() { if (sInstance == null) { sInstance = new AdDownloadManager(); } return sInstance; }
    private static AdDownloadManager sInstance;
}
