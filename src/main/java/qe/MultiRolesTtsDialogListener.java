/*
 * Reacts to the multi-role TTS offer dialog. Opening it notifies any pending position listener and
 * preloads a reward ad. A choice records the option and schedules a trial prompt 1.5 s later, and
 * the VIP button opens the member screen. Cancel either resets the pending callback state or
 * broadcasts a close message.
 */
package qe;

import android.app.Activity;

import novelsdk.core.reader.member.pay.MemberLauncher;
import app.player.state.PlayerState;
import app.tts.bean.TtsMultiRolesInfo;

import reader2.ReaderPositionListener;
import novel.stats.NovelUtils;
import tts.TtsClickStat;
import app.novel.ads.NovelAdRepository;
import app.novel.reward.FinalJiliRewardFailCallback;
import app.novel.reward.FinalJiliRewardSuccessCallback;
import app.novel.reward.JiliRewardState;
import reader.playback.ReaderState;
import reader.playback.PlaybackController;
import app.novel.dialog2.DialogCallback;
import app.novel.dialog2.PageController;
import novel.voice.ReaderMessageSender;
import app.novel.browser2.NovelAppHelper;

/**
 * Dialog callback for the multi-role TTS popup. showTrailMessage links onSelect, the delayed trial
 * message and onDismiss so that each dismiss either skips the next pause or pauses playback.
 */
public class MultiRolesTtsDialogListener implements DialogCallback {
    /**
     * Starts true and is set again by onSelect; whichever of the next dismiss or the delayed
     * prompt comes first clears it.
     */
    public boolean showTrailMessage = true;
    public TtsMultiRolesInfo info;
    /**
     * Null until onSelect receives 1 (true) or 2 (false); TtsTrailMessageRunnable picks the prompt
     * text from it.
     */
    public Boolean choiceAd;

    public MultiRolesTtsDialogListener(Activity activity, TtsMultiRolesInfo info) {
        this.info = info;
    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void onStart() {
        ReaderPositionListener callback = account.NovelUtils.pendingCallback;
        if (callback != null) {
            callback.onPositionChanged(4, 0);
        }
        if (info != null) {
            // The reward count is narrowed to int and stored in the shared JiliRewardState before
            // the ad is requested.
            JiliRewardState.rewardCount = (int) info.rewardNum;
            NovelAdRepository.INSTANCE.loadTtsMultiRolesReward(new FinalJiliRewardSuccessCallback(), new FinalJiliRewardFailCallback());
        }
        TtsClickStat.getInstance().reportAd("novel", "click", "afd", "1429", "tts_multi", null, null, null);
    }

    @Override
    public void onSelect(Object result) {
        Integer num = (Integer) result;
        // Any value other than 1 or 2 is still stored here but leaves choiceAd as it was.
        account.NovelUtils.pendingCallbackCode = num;
        if (num == 1) {
            choiceAd = true;
        } else if (num == 2) {
            choiceAd = false;
        }
        // Re-armed on each selection, so the following dismiss is skipped and the prompt fires
        // 1500 ms later unless that dismiss clears the flag first.
        showTrailMessage = true;
        NovelUtils.postToMainThread(new TtsTrailMessageRunnable(this), 1500);
        TtsClickStat.getInstance().showTtsPopup();
    }

    @Override
    public void onFinish() {
        ReaderPositionListener callback = account.NovelUtils.pendingCallback;
        if (callback != null) {
            callback.onPositionChanged(5, 0);
        }
        if (info != null) {
            MemberLauncher.getInstance(NovelAppHelper.getContext()).launch("memberReaderTTS");
        }
        TtsClickStat.getInstance().clickTtsPopupVip();
    }

    @Override
    public void onCancel() {
        PageController page = ReaderState.getInstance().player;
        if (page != null) {
            page.updatePlayState(PlayerState.REFRESHING);
        }
        ReaderPositionListener callback = account.NovelUtils.pendingCallback;
        if (callback != null) {
            callback.onPositionChanged(3, 0);
            // Clearing the callback and setting the code to -1 stops onStart and onFinish from
            // notifying this callback again; with no pending callback, the reader is told by
            // message instead.
            account.NovelUtils.pendingCallback = null;
            account.NovelUtils.pendingCallbackCode = -1;
        } else {
            ReaderMessageSender.getInstance().sendMessage("READER_MEG_MULTI_ROLES_TTS_DIALOG_CLOSE", null);
        }
    }

    @Override
    public void onDismiss() {
        // The first dismiss while the flag is set is swallowed; a later one pauses playback.
        if (showTrailMessage) {
            showTrailMessage = false;
        } else {
            PlaybackController.getInstance().pause();
        }
    }
}
