/*
 * Parses an ad group: its compose type and one NovelVideoConfig per element of the "ad" array. A
 * JSONException is logged and leaves the configs parsed before it in ads.
 */
package app.novel;

import java.util.ArrayList;
import java.util.List;

import app.novel.tasks.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdGroup {

    public String composeType;
    public List<NovelVideoConfig> ads;

    public AdGroup() {
    }

    public AdGroup(JSONObject jsonObject) {
        if (jsonObject == null) return;
        try {
            int reqId = jsonObject.optInt("reqId");
            // An empty string when "compose_type" is missing.
            composeType = jsonObject.optString("compose_type");
            JSONArray array = jsonObject.optJSONArray("ad");

            ads = new ArrayList<>();
            // A missing "ad" array leaves ads empty.
            for (int i = 0; array != null && i < array.length(); i++) {

                JSONObject tmp = array.getJSONObject(i);
                NovelVideoConfig item = new NovelVideoConfig(tmp);
                ads.add(item);
            }
        } catch (JSONException e) {
            Logger.logMessage(e.toString());
        }
    }
}
