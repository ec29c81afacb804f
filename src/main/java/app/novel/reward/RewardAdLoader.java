/*
 * Loads and shows the reward video for the TTS flow, limited by the shared
 * RewardAdState.rewardCount. Each load spends one count and requests an ad whose callbacks route
 * back through the static loader: success goes to show and failure to another load. show launches
 * the video activity and, when the reader state is PAUSE_PLAYING, also pauses playback.
 */
package app.novel.reward;

import android.content.Intent;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;

import app.novel.ads.NovelAdRepository;
import app.novel.browser2.NovelAppHelper;
import novel.util.NovelActivityUtils;
import util.VideoAdLoader;
import reader.playback.PlaybackController;
import reader.playback.ReaderState;

import ad.model.AdVideoParams;
import app.player.state.PlayerState;
import app.novel.ui.toast.ToastBuilder;

public final class RewardAdLoader implements VideoAdLoader<AdVideoParams> {
    public RewardAdLoader() {
    }

    @Override
    public void load() {
        // When the count is zero or below, no request is made and the used-up toast appears
        // instead.
        if (RewardAdState.rewardCount > 0) {
            RewardAdState.rewardCount--;
            NovelAdRepository.INSTANCE.loadTtsReward(new RewardAdSuccessCallback(this), new RewardAdFailCallback(this));
            return;
        }
        ToastBuilder.make(NovelAppHelper.getContext(), "本次福利已抢光，请再试一次").show(false);
    }

    @Override
    public void show(AdVideoParams adVideoParams) {
        if (adVideoParams != null) {
            // The code 6000 goes both on the params and into the source extra.
            adVideoParams.adType = 6000;
            Intent intent = new Intent(NovelAppHelper.getContext(), NovelAdJiliVideoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("no_ad_invoke_encourage_video_data_info", adVideoParams);
            intent.putExtra("source_invoke_encourage_video", 6000);
            NovelActivityUtils.startActivitySafely(NovelAppHelper.getContext(), intent);
            if (ReaderState.getInstance().playState == PlayerState.PAUSE_PLAYING) {
                PlaybackController.getInstance().pause();
                return;
            }
            return;
        }
        ToastBuilder.make(NovelAppHelper.getContext(), "本次福利已抢光，请再试一次").show(false);
    }
}
