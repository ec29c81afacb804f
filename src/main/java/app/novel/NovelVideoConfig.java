/*
 * Parses a video ad configuration into a list of AdConverter entries and an optional RewardInfo.
 * As a side effect it writes the force strategy and a first-seen time into the default shared
 * preferences. The no-argument constructor leaves both fields null.
 */
package app.novel;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.video.RewardInfo;
import app.novel.browser2.NovelAppHelper;
import app.novel.reader.NovelPrefs;

public class NovelVideoConfig {
    public List<AdConverter> adInfoList;
    public RewardInfo rewardInfo;

    public NovelVideoConfig(JSONObject json) {
        // Null input leaves adInfoList and rewardInfo null and writes no preferences.
        if (json == null) {
            return;
        }
        try {
            json.optString("locCode");
            // getJSONArray throws when adInfo is absent or is not an array. The empty catch then
            // skips every later step, including the reward parse and both preference writes.
            JSONArray array = json.getJSONArray("adInfo");
            this.adInfoList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                AdConverter adInfo = new AdConverter(jsonObject);
                this.adInfoList.add(adInfo);
            }
            JSONObject rewardJson = json.optJSONObject("reward_info");
            if (rewardJson != null) {
                this.rewardInfo = new RewardInfo(rewardJson);
            }
            JSONObject forceStrategy = json.optJSONObject("force_strategy");
            // An absent force_strategy stores an empty string, which overwrites any value saved
            // earlier.
            String fStr = "";
            if (forceStrategy != null) {
                fStr = forceStrategy.toString();
            }
            SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext()).edit();
            pref.putString("novel_video_force_strategy", fStr);
            pref.apply();

            // The protect time is written only while the stored value is 0, so it keeps the first
            // parse time and this constructor does not refresh it.
            if (NovelPrefs.getForceFirstGetProtectTime() == 0L) {
                long current = System.currentTimeMillis();
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext()).edit();
                editor.putLong("novel_video_force_first_get_protect_time", current);
                editor.apply();
            }
        } catch (JSONException e) {
        }
    }

    public NovelVideoConfig() {
    }
}
