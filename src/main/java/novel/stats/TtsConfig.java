/*
 * Holds the text-to-speech state shared through one lazily created instance: a legal flag and the
 * speaker name. updateFromJson fills them from incoming JSON, and buildClickStat turns them into a
 * click statistic.
 */
package novel.stats;

import android.text.TextUtils;

import app.pay.PayStatistics;

import org.json.JSONObject;

public class TtsConfig {
    public boolean legal = true;

    public String ttsSpeaker;
    public static TtsConfig instance;

    public static TtsConfig getInstance() {
        if (instance == null) {
            synchronized (TtsConfig.class) {
                if (instance == null) {
                    instance = new TtsConfig();
                }
            }
        }
        return instance;
    }

    /**
     * "from" is "novel" or "novel_encode" depending on legal, and the speaker goes in "source";
     * put failures are printed.
     */
    public JSONObject buildClickStat() {
        JSONObject stat = new JSONObject();
        try {
            stat.put("type", "click");
            stat.put("page", "ttstone");
            stat.put("from", legal ? "novel" : "novel_encode");
            stat.put("value", PayStatistics.getFrom());
            stat.put("source", ttsSpeaker);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stat;
    }

    public void updateFromJson(Object data) {
        if (data != null && data instanceof JSONObject) {
            JSONObject json = (JSONObject) data;

            // The flag is updated whenever the key is present, so later data can switch it either
            // way.
            if (json.has("isLegal")) {
                this.legal = json.optBoolean("isLegal", true);
            }

            if (json.has("ttsSpeaker")) {
                String speaker = json.optString("ttsSpeaker", "");
                // The speaker is only set while the current one is empty; once non-empty, later
                // values are ignored.
                if (TextUtils.isEmpty(this.ttsSpeaker)) {
                    this.ttsSpeaker = speaker;
                }
            }
        }
    }
}
