// Stand-in for the Pangle (CSJ) download library, which no registry serves: the members the app's ad code calls, no network.
package com.ss.android.socialbase.downloader.model;

public class DownloadInfo {
    public void setLinkMode(java.lang.Object linkMode) {  }
}
