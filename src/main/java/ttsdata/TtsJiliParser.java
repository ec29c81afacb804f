package ttsdata;

import java.util.HashMap;
import java.util.Map;

import android.content.SharedPreferences;

import app.tts.bean.TtsRewardInfo;
import novel.novel.reader.ui.tts.core.core.TtsJiliInfo;
import prefs.PrefsHelper;
import tts.TtsRewardStore;

/**
 * The read-aloud reward offers, one per book, filled from the book's tts_reward_info that the
 * chapter answer left in TtsRewardStore; a book without one gets an empty offer.
 */
public final class TtsJiliParser {
    public static final Map<String, TtsJiliInfo> infos = new HashMap<>();

    private TtsJiliParser() {
    }

    /**
     * Returns the same TtsJiliInfo for a gid on every call, null gid included, and refreshes its
     * fields from the store each time. If the stored offer has gone, the values from the last
     * refresh stay.
     */
    public static synchronized TtsJiliInfo parse(String gid) {
        TtsJiliInfo info = infos.get(gid);
        if (info == null) {
            info = new TtsJiliInfo(gid);
            infos.put(gid, info);
        }
        // A null gid never reads the store, so its info keeps whatever it was built with.
        TtsRewardInfo reward = gid == null ? null : TtsRewardStore.rewardInfoMap.get(gid);
        if (reward != null) {
            info.rewardCount = reward.rewardNum;
            info.rewardText = reward.repopupSoundTip;
            info.title = reward.title;
            info.altTitle = reward.noTimeTitle;
            info.description = reward.content;
            info.firstButtonText = reward.noVipBtn;
            info.secondButtonText = reward.vipBtn;
            // Once an earlier reward's time has run out, the no-time title is shown.
            SharedPreferences prefs = PrefsHelper.getPrefs("NOVEL_SP_READER").prefs;
            // True only when the reader prefs exist and the stored expire time is above 0. The
            // default -1 means no earlier reward.
            info.showAltTitle = prefs != null && prefs.getLong("key_legal_tts_reward_play_expire_time", -1L) > 0;
        }
        return info;
    }
}
