/*
 * Relays an ad-info request's outcome to a NovelAdVideoActivity by posting the activity's own
 * inner tasks to the main thread, so they run there.
 */
package app.novel.video;

import com.baidu.searchbox.discovery.novel.video.NovelAdVideoActivity;

import reader.util.ThreadUtils;

import ad.model.AdContainer;

public class ActivityCallback implements ResultCallback<AdContainer> {

    public final NovelAdVideoActivity activity;

    public ActivityCallback(NovelAdVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AdContainer novelVideoInfo) {
        novel.stats.NovelUtils.postToMainThreadSafe(activity.new AdInfoTask(novelVideoInfo));
    }

    @Override
    public void onFailure(String errorMsg) {
        // The task gets this same callback instance; errorMsg is not used.
        novel.stats.NovelUtils.postToMainThreadSafe(activity.new DelayedRefreshTask(this));
    }
}
