package app.novel.download;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;

import stats.NovelUtils;

import vendor.vendor.sdk.ad.reward.model.AdContainer;

import video.ResultCallback;

public class AdJiliVideoCallback implements ResultCallback {
    public final NovelAdJiliVideoActivity activity;

    public AdJiliVideoCallback(NovelAdJiliVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Results are posted to the main thread. A failure passes a null error instead of the failure
     * text.
     */
    @Override
    public void onSuccess(Object result) {
        NovelUtils.postToMainThreadSafe(activity.new AdInfoTask((AdContainer) result));
    }

    @Override
    public void onFailure(String failure) {
        NovelUtils.postToMainThreadSafe(activity.new AdErrorTask(null));
    }
}
