/*
 * Requests and plays the Jili reward video, limited by JiliRewardState.rewardCount. Each load
 * spends one count per ad request, and the request's callbacks return through the static loader:
 * success goes to show and failure to another load. When no count is left, or show gets null
 * params, a used-up toast appears instead.
 */
package app.novel.reward;

import android.content.Intent;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;

import app.novel.ads.NovelAdRepository;
import app.novel.browser2.NovelAppHelper;
import novel.util.NovelActivityUtils;
import util.VideoAdLoader;

import ad.model.AdVideoParams;
import app.novel.ui.toast.ToastBuilder;

public final class JiliRewardLoader implements VideoAdLoader<AdVideoParams> {
    public JiliRewardLoader() {
    }

    @Override
    public void load() {
        // For example, with rewardCount 2 and two failed loads, the count falls 2→1→0 and the
        // third load toasts instead of requesting.
        if (JiliRewardState.rewardCount > 0) {
            JiliRewardState.rewardCount--;
            NovelAdRepository.INSTANCE.loadTtsReward(new JiliRewardSuccessCallback(this), new JiliRewardFailCallback(this));
            return;
        }
        ToastBuilder.make(NovelAppHelper.getContext(), "本次福利已抢光，请再试一次").show(false);
    }

    @Override
    public void show(AdVideoParams adVideoParams) {
        if (adVideoParams != null) {
            // The same code 7000 is set on the params and passed as the source extra.
            adVideoParams.adType = 7000;
            Intent intent = new Intent(NovelAppHelper.getContext(), NovelAdJiliVideoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("no_ad_invoke_encourage_video_data_info", adVideoParams);
            intent.putExtra("source_invoke_encourage_video", 7000);
            NovelActivityUtils.startActivitySafely(NovelAppHelper.getContext(), intent);
            return;
        }
        ToastBuilder.make(NovelAppHelper.getContext(), "本次福利已抢光，请再试一次").show(false);
    }
}
