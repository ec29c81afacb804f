/*
 * Adapts the video-info task's raw result to the caller's ResultCallback, sending every failure
 * through NovelAdManager.reportFailure so that the failure stat is recorded.
 */
package app.novel.video;

import app.novel.tasks.Logger;

import request.TaskCallback;

import ad.model.AdContainer;

public class VideoInfoCallback implements TaskCallback {

    public final NovelAdManager manager;
    public final ResultCallback<AdContainer> callback;
    public final boolean refresh;

    public VideoInfoCallback(NovelAdManager manager, ResultCallback<AdContainer> callback, boolean refresh) {
        this.manager = manager;
        this.callback = callback;
        this.refresh = refresh;
    }

    @Override
    public void onResult(Object info) {

        AdContainer novelVideoInfo = (AdContainer) info;
        Logger.log("novelVideoInfo: " + novelVideoInfo);
        if (novelVideoInfo != null) {
            // In refresh mode the container is parsed again from its own json, and a null parse
            // falls through to failure.
            if (refresh) {
                novelVideoInfo = AdContainer.parse(novelVideoInfo.json);
            }
            // The loaded video ad goes to the caller; only a missing one is a failure.
            if (novelVideoInfo != null && callback != null) {
                callback.onSuccess(novelVideoInfo);
                return;
            }
        }

        // Reached on a null result, a failed reparse or a null callback; in the last case only the
        // stat event is sent.
        manager.reportFailure(callback);

    }

    @Override
    public void onFailure() {
        Logger.log("fail");
        manager.reportFailure(callback);
    }
}
