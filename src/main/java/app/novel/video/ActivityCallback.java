package app.novel.video;

import com.baidu.searchbox.discovery.novel.video.NovelAdVideoActivity;

import thread.ThreadUtils;

import vendor.vendor.novel.ad.video.model.AdContainer;

public class ActivityCallback implements ResultCallback<AdContainer> {

    public final NovelAdVideoActivity activity;

    public ActivityCallback(NovelAdVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AdContainer novelVideoInfo) {
        ThreadUtils.postToMainThreadSafe(activity.new AdInfoTask(novelVideoInfo));
    }

    @Override
    public void onFailure(String errorMsg) {
        ThreadUtils.postToMainThreadSafe(activity.new AdFailTask(null));
    }
}
