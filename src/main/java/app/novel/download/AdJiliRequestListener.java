/*
 * Event handler that asks NovelAdManager to grant the reward for a watched ad video. It reads the
 * book id, chapter id and reward amount from the activity and stamps the request with the current
 * time in seconds. AdJiliEmptyCallback receives the answer.
 */
package app.novel.download;

import android.text.TextUtils;

import handler.TypedJob;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;

import app.novel.video.NovelAdManager;

public class AdJiliRequestListener implements TypedJob {
    public final NovelAdJiliVideoActivity activity;

    public AdJiliRequestListener(NovelAdJiliVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object event) {
        NovelAdJiliVideoView.AbstractHolder holder = (NovelAdJiliVideoView.AbstractHolder) event;
        // Milliseconds divided by 1000 and cast to int gives whole seconds; for example 12,345,678
        // ms becomes 12,345.
        int timestamp = (int) (System.currentTimeMillis() / 1000);
        // The request is sent only when all three values are present. An empty or null book id, an
        // empty or null chapter id, or a reward of 0 makes the handler return without sending
        // anything.
        if (TextUtils.isEmpty(NovelAdJiliVideoActivity.getBookId(activity)) ||
                TextUtils.isEmpty(NovelAdJiliVideoActivity.getChapterId(activity)) ||
                NovelAdJiliVideoActivity.getReward(activity) == 0) {
            return;
        }
        NovelAdManager.getInstance().requestReward(
                NovelAdJiliVideoActivity.getReward(activity),
                timestamp,
                NovelAdJiliVideoActivity.getBookId(activity),
                NovelAdJiliVideoActivity.getChapterId(activity),
                new AdJiliEmptyCallback(this));
    }
}
