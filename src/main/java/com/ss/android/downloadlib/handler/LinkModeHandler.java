/*
 * Copies the ad's link mode onto the completed DownloadInfo when a matching AdInfo exists, then
 * finishes at once. It calls the callback even when info or AdInfo is null, so the chain always
 * moves on.
 */
package com.ss.android.downloadlib.handler;

import com.ss.android.downloadad.api.model.AdInfo;
import com.ss.android.downloadlib.addownload.model.AdDownloadManager;
import com.ss.android.socialbase.appdownloader.ui.DoneCallback;
import com.ss.android.socialbase.appdownloader.ui.DownloadCompleteListener;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class LinkModeHandler implements DownloadCompleteListener {

    @Override
    public void onDownloadComplete(DownloadInfo info, DoneCallback doneCallback) {
        if(info != null){
            AdInfo adInfo = AdDownloadManager.getInstance().getAdInfo(info);
            if(adInfo != null){
                info.setLinkMode(adInfo.getLinkMode());
            }
        }
        if(doneCallback != null){
            doneCallback.onDone();
        }
    }
}
