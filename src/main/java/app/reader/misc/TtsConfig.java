/*
 * Holds one voice entry read from JSON: names and an online id from the top level, source strings
 * and the split flag from a nested ext object.
 */
package app.reader.misc;

import org.json.JSONObject;

public class TtsConfig {
    public int onlineId;
    public String displayName;
    public String displayNameOff;
    public String modelName;
    public String ubcSourceOnline;
    public String ubcSourceOffline;
    public int useMultiSplit;

    public static TtsConfig parse(JSONObject jsonObject) {
        // Null input gives null; any other input gives a config, even if parts of the read fail.
        if (jsonObject == null) {
            return null;
        }

        TtsConfig config = new TtsConfig();

        try {
            config.displayName = jsonObject.optString("display_name");
            config.modelName = jsonObject.optString("model_name");
            config.onlineId = jsonObject.optInt("online_id");
            config.displayNameOff = jsonObject.optString("display_name_off");

            // Without an ext object the next line throws, the catch prints it, and the config is
            // returned with top-level fields filled and ext fields null or 0.
            JSONObject jsonExt = jsonObject.optJSONObject("ext");
            config.ubcSourceOnline = jsonExt.optString("ubc_source_online");
            config.ubcSourceOffline = jsonExt.optString("ubc_source_offline");
            config.useMultiSplit = jsonExt.optInt("use_multi_split", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return config;
    }
}
