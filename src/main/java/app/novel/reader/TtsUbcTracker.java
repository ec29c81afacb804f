/*
 * Static holder for two statistics flows around TTS use: a duration flow and a TTS flow. Each flow
 * is begun by its begin method and closed by its end method, which sends the click statistics JSON
 * and then ends the flow. Ending clears the stored flow, so a second end, or an end without a
 * begin, does nothing.
 */
package app.novel.reader;

import android.util.Log;

import org.json.JSONObject;

import app.novel.browser2.NovelAppHelper;
import app.stats.FlowWrapper;
import novel.stats.TtsConfig;

public abstract class TtsUbcTracker {
    public static final boolean DEBUG = NovelAppHelper.enabled;
    public static FlowWrapper ttsFlowLogger;
    public static FlowWrapper durationLogger;
    /**
     * True between a begin and an end. It is shared by both flows, so it reflects whichever begin
     * or end ran last.
     */
    public static boolean active = false;
    /**
     * False after beginDurationLog and true after beginTtsFlow; the end methods leave it
     * unchanged.
     */
    public static boolean flowMode = true;

    public static void beginDurationLog() {
        // A second begin before the matching end replaces the stored flow, so only the newest flow
        // is sent and ended later.
        durationLogger = novel.stats.NovelUtils.getManager().beginFlowWithPriority("20", 4);
        active = true;
        flowMode = false;
    }

    public static void endDurationLog() {
        if (durationLogger != null) {
            JSONObject jsonObject = TtsConfig.getInstance().buildClickStat();
            durationLogger.sendValue(jsonObject.toString());
            durationLogger.endFlow();
            durationLogger = null;
            active = false;
        }
    }

    public static void beginTtsFlow() {
        ttsFlowLogger = novel.stats.NovelUtils.getManager().beginFlow2("13");
        active = true;
        flowMode = true;
        if (DEBUG) {
            Log.d("TTSUbcDuration", "ubc 2.0 begin ttsFlow");
        }
    }

    public static void endTtsFlow() {
        if (null != ttsFlowLogger) {
            JSONObject jsonObject = TtsConfig.getInstance().buildClickStat();
            ttsFlowLogger.sendValue(jsonObject.toString());
            ttsFlowLogger.endFlow();
            ttsFlowLogger = null;
            active = false;
            if (DEBUG) {
                Log.d("TTSUbcDuration", "ubc 2.0 end ttsFlow");
            }
        }
    }
}
