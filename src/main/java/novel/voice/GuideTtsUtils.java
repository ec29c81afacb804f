/*
 * Holds the fixed ids of guide announcements played through TTS, plus one shared letter count
 * parsed from a playback context. isNonGuideId separates ordinary content from those guide ids.
 * When it sees a guide id it also sets ReaderState's play state to PAUSE_PLAYING. parseLetterCount
 * stores the count and passes a scaled duration to TtsPlayerController. getCurrentLetterIndex
 * scales the same stored count, so it reflects whichever context was parsed last.
 */
package novel.voice;

import org.json.JSONObject;

import reader.playback.ReaderState;

import tts.player.TtsPlayerController;

import app.player.state.PlayerState;
public abstract class GuideTtsUtils {

    /**
     * 支付引导
     */
    public static String payGuideId = "guide_tts_id_pay";

    /**
     * 多人结束引导
     */
    public static String multiEndGuideId = "guide_tts_id_multi_end";

    /**
     * 激励视频引导
     */
    public static String jiliVideoGuideId = "guide_tts_id_jili_video";

    /**
     * 流量播报引导
     */
    public static String mobileNetworkGuideId = "guide_tts_id_mobile_network";

    /**
     * 下架引导
     */
    public static String offShelfGuideId = "guide_tts_id_off_shelf";

    /**
     * 网络断开引导
     */
    public static String networkDisconnectGuideId = "guide_tts_id_network_disconnect";

    /**
     * Written only by parseLetterCount and 0 until a context is parsed. It keeps its previous
     * value when the JSON can't be parsed or has no "context" object, and becomes 0 when that
     * object lacks "letterCount".
     */
    public static int letterCount;

    /**
     * Returns true only when id matches none of the six guide ids. A null id also returns true,
     * because each equals call is made on the constant. A match switches the shared play state to
     * PAUSE_PLAYING before returning false.
     */
    public static boolean isNonGuideId(String id) {
        if (!payGuideId.equals(id) && !multiEndGuideId.equals(id) && !offShelfGuideId.equals(id) &&
                !jiliVideoGuideId.equals(id) && !mobileNetworkGuideId.equals(id) && !networkDisconnectGuideId.equals(id)) {
            return true;
        } else {
            // 如果是引导类型则设置状态为等待播放
            ReaderState.getInstance().playState = PlayerState.PAUSE_PLAYING;
            return false;
        }
    }

    /**
     * Scales the stored count again on each call instead of caching the result, so it follows the
     * latest parse.
     */
    public static int getCurrentLetterIndex() {
        return TtsPlayerController.getInstance().scaleIndex(letterCount);
    }

    /**
     * 从tts播报的context中解析出总字数
     */
    public static void parseLetterCount(String context) {
        // Expects a payload shaped like {"context":{"letterCount":N}}. Invalid JSON, or a missing
        // "context" object that leaves subObj null, lands in the empty catch with nothing updated.
        try {
            JSONObject contextObj = new JSONObject(context);
            JSONObject subObj = contextObj.optJSONObject("context");
            letterCount = subObj.optInt("letterCount");
            int duration = TtsPlayerController.getInstance().scaleIndex(letterCount);
            // Only a positive scaled value replaces the player's duration; otherwise the previous
            // duration stays.
            if (duration > 0) {
                TtsPlayerController.getInstance().setDuration(duration);
            }
        } catch (Exception ignored) {
        }
    }
}
