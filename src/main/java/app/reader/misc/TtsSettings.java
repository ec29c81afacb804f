/*
 * Static access to text-to-speech settings and voice lists. The get and set helpers store every
 * value as a string through the voicePlayManager of the ReaderController found in
 * ReaderHost.instance, and fall back to fixed results while that host is absent. loadTtsConfig
 * fetches three JSON strings from the novel bridge in order, a single config for
 * VoicePlayManager.voiceConfig, then the online voice list, then the offline voice list.
 */
package app.reader.misc;

import android.text.TextUtils;

import app.reader.controller.ReaderController;
import app.reader.menu.ReaderUtility;

import bridge.AdBridge;

import reader2.ReaderHost;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class TtsSettings {

    public static int lastSpeaker = -1;
    public static int unusedCounter = 0;

    /**
     * Set only when loadTtsConfig reaches its end, which needs the first config to parse.
     */
    public static boolean initialized = false;

    public static boolean setType(boolean online) {
        // Types are stored as codes, 1 for online and 2 for offline; the result is true only when
        // the stored value changed.
        int curType = online ? 1 : 2;
        return setStringSetting("type", String.valueOf(curType));
    }

    public static boolean isOnlineType() {
        // An unset value reads as 2, so the default is offline.
        int curType = getIntSetting("type", 2);
        return curType == 1;
    }

    public static boolean setOfflineType(boolean offlineMulti) {
        int curOfflineType = offlineMulti ? 1 : 2;
        return setStringSetting("muti_offline_type", String.valueOf(curOfflineType));
    }

    public static boolean isOfflineMultiType() {
        int curType = getIntSetting("muti_offline_type", 2);
        return curType == 1;
    }

    public static int getSpeaker() {
        return getIntSetting("speaker", -1);
    }

    public static int getSpeed() {
        return getIntSetting("speed", 5);
    }

    /**
     * Compares with the stored string, unset counting as empty, and writes only on a difference;
     * setting type to "1" twice returns true, then false. No host means false and no write.
     */
    public static boolean setStringSetting(String name, String value) {
        ReaderController fbReader = (ReaderController) ReaderHost.instance;
        if (fbReader != null) {
            String v = fbReader.voicePlayManager.getString(name, "");
            if (!TextUtils.equals(value, v)) {
                fbReader.voicePlayManager.putString(name, value);
                return true;
            }
        }
        return false;
    }

    /**
     * Without a host the result is 0, not defValue, so getSpeed gives 0 rather than 5; a stored
     * string that is not an integer makes parseInt throw to the caller.
     */
    public static int getIntSetting(String name, int defValue) {
        ReaderController fbReader = (ReaderController) ReaderHost.instance;
        if (fbReader != null) {
            String v = fbReader.voicePlayManager.getString(name, String.valueOf(defValue));
            return Integer.parseInt(v);
        }
        return 0;
    }

    public static void loadTtsConfig() {

        try {
            JSONObject jsonObj = null;

            AdBridge adBinder = ReaderUtility.getNovelBridge();
            // If this first object cannot be built, control jumps to the outer catch, so neither
            // voice list is read and initialized stays false.
            String configMR = adBinder == null ? null : (String) adBinder.getReaderData("GET_LEGAL_READER_MR_TTS_CONFIG", null);
            jsonObj = new JSONObject(configMR);
            VoicePlayManager.voiceConfig = TtsConfig.parse(jsonObj);

            adBinder = ReaderUtility.getNovelBridge();
            configMR = adBinder == null ? null : (String) adBinder.getReaderData("GET_LEGAL_READER_TTS_CONFIG", null);
            // Each list has its own try, so a bad online list still lets the offline list load.
            try {
                JSONArray jsonArray = new JSONArray(configMR);
                if (jsonArray.length() > 0) {

                    // The online list is replaced only when the new array has entries; an empty or
                    // unparseable array keeps the previous voices.
                    VoicePlayManager.getOnlineVoices().clear();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        if (jsonObject != null) {
                            TtsConfig config = TtsConfig.parse(jsonObject);
                            if (config != null) {
                                VoicePlayManager.getOnlineVoices().add(config);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Offline voices are appended with no clear first, so each call adds the parsed
            // entries again.
            adBinder = ReaderUtility.getNovelBridge();
            String sConfigL = adBinder == null ? null : (String) adBinder.getReaderData("GET_ENCODE_READER_TTS_CONFIG", null);
            try {
                JSONArray jsonArray = new JSONArray(sConfigL);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        if (jsonObject != null) {
                            TtsConfig config = TtsConfig.parse(jsonObject);
                            if (config != null) {
                                VoicePlayManager.getOfflineVoices().add(config);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
