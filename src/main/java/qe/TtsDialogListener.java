/*
 * Handles the free-listening reward dialog for TTS. Opening it stores the reward count and
 * preloads a reward ad. A choice schedules ReaderTtsRunnable 300 ms later to pause with a guide
 * prompt, and the VIP button opens the member screen. Dismiss and cancel do nothing.
 */
package qe;

import novelsdk.core.reader.member.pay.MemberLauncher;
import app.tts.bean.TtsRewardInfo;
import app.novel.dialog2.DialogCallback;
import app.novel.reward.FinalRewardAdFailCallback;
import app.novel.reward.FinalRewardAdSuccessCallback;
import app.novel.reward.RewardAdState;
import app.novel.ads.NovelAdRepository;
import app.novel.browser2.NovelAppHelper;
import tts.TtsClickStat;
import novel.stats.NovelUtils;

public class TtsDialogListener implements DialogCallback {
    public final TtsRewardInfo action;

    public TtsDialogListener(TtsRewardInfo info) {
        this.action = info;
    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void onStart() {
        if (action != null) {
            // The count is narrowed to int and stored in the shared RewardAdState before the ad is
            // requested.
            RewardAdState.rewardCount = (int) action.rewardNum;
            NovelAdRepository.INSTANCE.loadTtsReward(new FinalRewardAdSuccessCallback(), new FinalRewardAdFailCallback());
        }
        TtsClickStat.getInstance().reportAd("novel", "click", "afd", "1429", "tts_free", null, null, null);
    }

    @Override
    public void onSelect(Object result) {
        String type = (String) result;
        NovelUtils.postToMainThread(new ReaderTtsRunnable(this), 300);
        TtsClickStat.getInstance().showTtsPopup();
    }

    @Override
    public void onFinish() {
        // Without reward info the member screen is not opened, but the VIP click is still
        // reported.
        if (action != null) {
            MemberLauncher.getInstance(NovelAppHelper.getContext()).launch("memberReaderTTSReward");
        }
        TtsClickStat.getInstance().clickTtsPopupVip();
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onCancel() {

    }
}
