/*
 * Callback for the ad-information request that moves both outcomes onto the main thread. A success
 * is wrapped in the activity's AdInfoTask, and a failure posts the activity's StopVideoTask.
 */
package app.novel.download;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;

import novel.stats.NovelUtils;

import ad.model.AdContainer;

import app.novel.video.ResultCallback;

public class AdJiliVideoCallback implements ResultCallback {
    public final NovelAdJiliVideoActivity activity;

    public AdJiliVideoCallback(NovelAdJiliVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The inner-class creation binds AdInfoTask to this activity instance. A result that is
        // not an AdContainer throws ClassCastException.
        NovelUtils.postToMainThreadSafe(activity.new AdInfoTask((AdContainer) result));
    }

    @Override
    public void onFailure(String failure) {
        NovelUtils.postToMainThreadSafe(activity.new StopVideoTask(this));
    }
}
