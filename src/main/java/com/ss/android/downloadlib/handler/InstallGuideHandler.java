/*
 * Decides, after a download completes, whether to show install guidance for the matching ad. It
 * looks up the AdInfo and, when AdGuideChecker allows it, starts TTDelegateActivity first; after
 * that activity completes, or straight away if it is skipped, it checks the guide and install
 * flags and may show GuideShower. The caller's callback runs once at the end of whichever path is
 * taken.
 */
package com.ss.android.downloadlib.handler;

import androidx.annotation.NonNull;

import com.ss.android.downloadad.api.model.AdInfo;
import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.addownload.model.AdDownloadManager;
import com.ss.android.downloadlib.guide.install.InstallCallback;
import com.ss.android.downloadlib.checker.AdChecker;
import com.ss.android.downloadlib.checker.AdGuideChecker;
import com.ss.android.downloadlib.checker.GuideShower;
import com.ss.android.socialbase.appdownloader.ui.DoneCallback;
import com.ss.android.socialbase.appdownloader.ui.DownloadCompleteListener;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class InstallGuideHandler implements DownloadCompleteListener {

    @Override
    public void onDownloadComplete(final DownloadInfo info, final DoneCallback doneCallback) {
        showInstallGuide(info, new InstallCallback() {
            @Override
            public void onComplete() {
                // No null check here: HandlerChain always passes a non-null callback.
                doneCallback.onDone();
            }
        });
    }

    public void showInstallGuide(final DownloadInfo info, @NonNull final InstallCallback callback){
        AdInfo adInfo = AdDownloadManager.getInstance().getAdInfo(info);
        if(adInfo != null && AdGuideChecker.canShowGuide(adInfo)){
            TTDelegateActivity.start(adInfo, new InstallCallback() {
                @Override
                public void onComplete() {
                    // The guide check runs only after the delegate activity reports completion, so
                    // the two screens are never shown at the same time.
                    checkAndShowGuide(info, callback);
                }
            });
        } else {
            checkAndShowGuide(info, callback);
        }
    }

    private void checkAndShowGuide(DownloadInfo info, @NonNull final InstallCallback callback){
        // AdInfo is fetched again because this also runs after the activity step, and the lookup
        // result may be null.
        AdInfo adInfo = AdDownloadManager.getInstance().getAdInfo(info);
        boolean enable = AdChecker.isGuideEnabled(adInfo);
        boolean required = AdChecker.isInstallRequired(adInfo);
        // Both flags must be true; if either is false, the callback completes at once with nothing
        // shown.
        if(enable && required){
            GuideShower.show(adInfo, new InstallCallback() {
                @Override
                public void onComplete() {
                    callback.onComplete();
                }
            });
        } else {
            callback.onComplete();
        }
    }
}
