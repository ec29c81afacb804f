package reward;

import android.text.TextUtils;

import org.json.JSONObject;

import app.novel.video.RewardInfo;
import prefs.PrefsHelper;

/**
 * The video reward of the chapter being read: the "reward_info" of the last chapter answer, which
 * ChapterTask keeps in the reader prefs (key_legal_content_jili_text_data).
 */
public final class RewardInfoProvider {
    private RewardInfoProvider() {
    }

    /** Null without a chapter id, without a stored reward or when the stored JSON is malformed. */
    public static RewardInfo getRewardInfo(String cid) {
        // The cid is only checked for emptiness; the one stored reward comes back for any
        // non-empty cid.
        if (TextUtils.isEmpty(cid)) {
            return null;
        }
        String data = PrefsHelper.getPrefs("NOVEL_SP_READER").getString("key_legal_content_jili_text_data", "");
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            return new RewardInfo(new JSONObject(data));
        } catch (Exception e) {
            return null;
        }
    }
}
