package bravelia;

import novel.stats.NovelUtils;

import app.novel.readerad.BannerStateCallback;

import ad.detail.AdViewManager;

/**
 * Banner state callback that listens to ad playback events.
 * On error, notifies AdViewManager. On complete, posts a ClearAdContentTask.
 */
public class AdViewStateListener implements BannerStateCallback {
    public final BraveLiaHost host;

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    /**
     * Errors notify the manager directly; only completion is posted to the main thread, since it
     * touches views.
     */
    @Override
    public void onError() {
        AdViewManager.notifyPlayback(true, false);
    }

    @Override
    public void onComplete() {
        NovelUtils.postToMainThreadSafe(new ClearAdContentTask(this));
    }

    public AdViewStateListener(BraveLiaHost host) {
        this.host = host;
    }
}
