package tts.config;

import kc.c_2;

/** Tts相关的配置 */
public class TtsConfig {

    @c_2("is_forbid_tts")
    public String forbidTts;

    /** 禁止tts时的提示信息 */
    @c_2("forbid_tts_text")
    public String forbidTtsText;

    public boolean isTtsForbidden() {
        // Only the exact string "1" forbids TTS; null or any other value allows it.
        return "1".equals(forbidTts);
    }
}
