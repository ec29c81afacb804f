/*
 * Lazily created singleton that packs text-to-speech voice diagnostics into JSON and hands the
 * text to ReportManager.send. reportDuration and reportDisable differ only in their module and
 * step names. ReaderFlowStat.logError uses reportDuration with code "0".
 */
package tts;

import org.json.JSONObject;

import recommend.ReportManager;

public class TtsVoiceStat {
    public static TtsVoiceStat instance;

    public static TtsVoiceStat getInstance() {
        if (instance == null) {
            synchronized (TtsVoiceStat.class) {
                if (instance == null) {
                    instance = new TtsVoiceStat();
                }
            }
        }
        return instance;
    }

    public void reportDuration(String info, String code) {
        JSONObject payload = new JSONObject();

        try {
            payload.put("module", "tts_voice_duration");
            payload.put("code", code);
            payload.put("step", "duration");
            // A null info or code is left out, since org.json drops keys put with null. Unlike
            // ReportManager.report, no step_name is sent.
            payload.put("info", info);
        } catch (Exception e) {
        }

        ReportManager.getInstance().send(payload.toString());
    }

    public void reportDisable(String info, String code) {
        JSONObject payload = new JSONObject();

        try {
            payload.put("module", "tts_voice_disable");
            payload.put("code", code);
            payload.put("step", "disable");
            payload.put("info", info);
        } catch (Exception e) {
        }

        ReportManager.getInstance().send(payload.toString());
    }
}
