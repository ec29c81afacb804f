/*
 * Turns an ad-reward event from the video view into a reward request through the NovelAdManager
 * singleton, sending the activity's reward, book id and chapter id; the reply goes to a
 * NullCallback.
 */
package app.novel.video;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.video.NovelAdVideoActivity;
import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;

import handler.TypedJob;

public class AdRewardHandler implements TypedJob<NovelAdVideoView.AdRewardEvent> {
    public final NovelAdVideoActivity activity;

    public AdRewardHandler(NovelAdVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(NovelAdVideoView.AdRewardEvent adAction) {
        // This is seconds since the epoch, truncated to int; the event itself is never read.
        int reqTime = (int) (System.currentTimeMillis() / 1000);
        // No request is made if either id is null or empty, or if the reward is zero.
        if (!TextUtils.isEmpty(NovelAdVideoActivity.getBookId(activity))
                && !TextUtils.isEmpty(NovelAdVideoActivity.getChapterId(activity))
                && NovelAdVideoActivity.getReward(activity) != 0) {
            NovelAdManager.getInstance().requestReward(NovelAdVideoActivity.getReward(activity),
                    reqTime,
                    NovelAdVideoActivity.getBookId(activity),
                    NovelAdVideoActivity.getChapterId(activity),
                    new NullCallback(this));

        }
    }

}
