/*
 * Gates and launches the TTS reward video through one lazily created instance. checkRewardExpire
 * loads the current book's TtsRewardInfo and stored expire time, and returns true only when every
 * check passes; it then saves the position and pauses playback. showRewardVideo dispatches the
 * reward info in a bundle and registers a PlayerPauseListener as the pending callback, which later
 * restarts the voice from the saved position.
 */
package app.novel.reward;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import prefs.PrefsHelper;
import readerhelper.VipStateHolder;
import novel.util.NovelActivityUtils;
import tts.TtsRewardStore;
import voice.GidParser;
import reader.playback.PlaybackController;
import reader.playback.ReaderState;

import app.tts.bean.TtsRewardInfo;

public class ReaderTtsRewardManager {
    public static ReaderTtsRewardManager instance;
    public long expireTime;
    public int failCount;
    public String lastBookId = "";
    public TtsRewardInfo ttsRewardInfo;

    public void showRewardVideo(Activity activity) {
        // Does nothing until checkRewardExpire has loaded reward info for the current book.
        if (this.ttsRewardInfo != null) {
            account.NovelUtils.pendingCallbackCode = 1;
            account.NovelUtils.pendingCallback = new PlayerPauseListener(this);
            Bundle bundle = new Bundle();
            bundle.putSerializable("entity", this.ttsRewardInfo);
            GidParser.dispatch(1001, bundle);
        }
    }

    public boolean checkRewardExpire(boolean isContinuePlay) {
        if (!isContinuePlay) {
            this.failCount++;
            if (this.failCount < 0) {
                return false;
            }
        }
        if (!isContinuePlay) {
            this.failCount = 0;
        }
        // Reward info and expire time are reread only when the book id differs from lastBookId; an
        // empty id clears the info first.
        String currentBookId = ReaderState.getInstance().getBookId();
        if (TextUtils.isEmpty(currentBookId)) {
            this.ttsRewardInfo = null;
        }
        if (!this.lastBookId.equals(currentBookId)) {
            this.lastBookId = currentBookId;
            this.ttsRewardInfo = TtsRewardStore.rewardInfoMap.get(currentBookId);
            SharedPreferences prefs = PrefsHelper.getPrefs("NOVEL_SP_READER").prefs;
            // The value is -1 when the prefs are missing or hold no entry, so the time check below
            // never blocks. A stored time one hour ahead makes every call return false until that
            // hour passes.
            long j = -1;
            if (prefs != null) {
                j = prefs.getLong("key_legal_tts_reward_play_expire_time", -1);
            }
            this.expireTime = j;
        }
        if (this.ttsRewardInfo == null || VipStateHolder.state.isVip() || this.ttsRewardInfo.rewardNum <= 0 || !NovelActivityUtils.isNetworkConnected() || System.currentTimeMillis() <= this.expireTime) {
            return false;
        }
        if (PlaybackController.getInstance().isPlaying()) {
            PlaybackController.getInstance().savePosition();
            PlaybackController.getInstance().pause();
        }
        // Clearing lastBookId makes the next call reload the reward info and expire time, even for
        // the same book.
        this.lastBookId = "";
        return true;
    }

    public static ReaderTtsRewardManager getInstance() {
        if (instance == null) {
            synchronized (ReaderTtsRewardManager.class) {
                if (instance == null) {
                    instance = new ReaderTtsRewardManager();
                }
            }
        }
        return instance;
    }
}
