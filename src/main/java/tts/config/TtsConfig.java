/*
 * Gson-mapped TTS switch and its message.
 */
package tts.config;

import com.google.gson.annotations.SerializedName;

/** Tts相关的配置 */
public class TtsConfig {

    @SerializedName("is_forbid_tts")
    public String forbidTts;

    /** 禁止tts时的提示信息 */
    @SerializedName("forbid_tts_text")
    public String forbidTtsText;

    /**
     * Only the exact string "1" forbids TTS; null or any other value allows it.
     */
    public boolean isTtsForbidden() {
        return "1".equals(forbidTts);
    }
}
