/*
 * Reacts to banner state changes for one processor. An error notifies the detail controller and
 * the video manager, completion posts an AdClearRunnable to the main thread, and show and hide do
 * nothing.
 */
package app.novel.readerad;

import ad.detail.AdDetailController;
import novel.ad.video.NovelAdVideoManager;

public class AdStateCallback implements BannerStateCallback {
    public final ReaderAdViewProcessor host;

    public AdStateCallback(ReaderAdViewProcessor processor) {
        this.host = processor;
    }


    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onError() {
        AdDetailController.onPageLeave(true, false);
        NovelAdVideoManager.onPlayerStateChanged(true, false);
    }

    @Override
    public void onComplete() {
        novel.stats.NovelUtils.postToMainThreadSafe(new AdClearRunnable(this));
    }

}
