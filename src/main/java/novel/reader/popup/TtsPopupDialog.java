/*
 * Handles the two confirm choices of a read-aloud popup: multi-role voices through a reward
 * request, and AI role voices through the membership page. Each choice reports its own code to the
 * pending position callback (4 or 5, each with 0) and then finishes the hosting activity. It
 * starts its flow only when a voice option was supplied, and logs a click event whether or not it
 * did.
 */
package novel.reader.popup;

import android.app.Activity;

import novel.ui.NovelUtils;

import app.novel.browser2.NovelAppHelper;

import reader2.ReaderPositionListener;

import app.novel.reward.FinalJiliRewardFailCallback;
import app.novel.reward.FinalJiliRewardSuccessCallback;
import app.novel.reward.JiliRewardState;

import app.novel.ads.NovelAdRepository;

import novel.novel.sdk.ad.popup.base.base.TtsVoiceOption;
import novelsdk.core.reader.member.pay.MemberLauncher;



public class TtsPopupDialog {

    public Activity activity;
    public TtsVoiceOption ttsController;
    public boolean aiRoleMode;

    public TtsPopupDialog(Activity activity, TtsVoiceOption ttsController) {
        this.activity = activity;
        this.ttsController = ttsController;
    }

    public void confirmMultiTts() {
        ReaderPositionListener callback = account.NovelUtils.pendingCallback;
        if (callback != null) {
            callback.onPositionChanged(4, 0);
        }

        if (activity != null) {
            activity.finish();
        }

        if (ttsController != null) {
            String voiceId = ttsController.voiceId;
            // The chosen voice id is stored statically in JiliRewardState before the reward
            // request starts.
            JiliRewardState.voiceId = voiceId;
            NovelAdRepository.INSTANCE.loadTtsMultiRolesReward(new FinalJiliRewardSuccessCallback(), new FinalJiliRewardFailCallback());
        }

        // Logged even when no voice option was given and no reward request was made.
        novel.stats.NovelUtils.logAdEvent(NovelUtils.getNovelSourceTag(true), "click", "afd", "1429", "tts_multi",  null, null);
    }

    public void confirmAiRole() {
        ReaderPositionListener callback = account.NovelUtils.pendingCallback;
        if (callback != null) {
            callback.onPositionChanged(5, 0);
        }

        if (activity != null) {
            activity.finish();
        }

        if (ttsController != null) {
            // Membership launch uses the application context from NovelAppHelper, not the finished
            // activity.
            MemberLauncher.getInstance(NovelAppHelper.getContext()).launch("memberReaderTTS");
        }

        // aiRoleMode picks between the two event names; nothing in this class assigns it, so it
        // stays false unless set from outside.
        novel.stats.NovelUtils.logDownloadEvent("novel", "click", "reader_setting", aiRoleMode ? "AIrole_popup2" : "AIrole_popup1", null);
    }
}
