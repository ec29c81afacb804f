/*
 * Turns an ad's JSON, or an already parsed AdDetail, into an extra parameter plus a list of
 * AdMaterial entries. The JSON constructor reads the ad's "id", looks for an "extraParam" entry in
 * "extra", then builds one AdMaterial per element of "material" and stamps each with the ad id. A
 * JSONException stops parsing quietly and keeps whatever was set before it.
 */
package app.novel;

import java.util.ArrayList;
import java.util.List;

import app.ad.AdDetail;
import app.ad.ContentPlaceholder;
import app.ad.MaterialGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConverter {

    public String extraValue;
    public JSONArray materials;
    public List<AdMaterial> items;

    /**
     * A null argument leaves every field null.
     */
    public AdConverter(JSONObject jsonObj) {
        if (jsonObj == null) return;
        try {
            // optString gives an empty string when "id" is missing, so every item then carries an
            // empty adId.
            String adId = jsonObj.optString("id");
            // optJSONArray returns null when "extra" is missing, so only the extras loop is
            // skipped and materials and items are still parsed.
            JSONArray extras = jsonObj.optJSONArray("extra");
            if (extras != null) {
                for (int i = 0; i < extras.length(); i++) {
                    JSONObject exObj = extras.optJSONObject(i);
                    // Only the first entry whose key "k" is "extraParam" supplies the value;
                    // getString("v") throws if that object has no "v".
                    if (exObj != null && "extraParam".equals(exObj.optString("k"))) {
                        extraValue = exObj.getString("v");
                        break;
                    }
                }
            }
            // getJSONArray throws when "material" is missing, which leaves materials and items
            // null while extraValue may already be set.
            materials = jsonObj.getJSONArray("material");
            items = new ArrayList<>();
            for (int i = 0; i < materials.length(); i++) {
                JSONObject tmp = materials.getJSONObject(i);
                AdMaterial item = new AdMaterial(tmp);
                // Set after the AdMaterial constructor has run, so it overrides nothing that
                // constructor parsed.
                item.adId = adId;

                items.add(item);
            }
        } catch (JSONException e) {
        }
    }

    public AdConverter() {
    }


    /**
     * Returns null when the detail is null or has no material groups; otherwise items gets exactly
     * one entry per group, in group order.
     */
    public static AdConverter fromResponse(AdDetail responseDetail) {
        if (responseDetail == null) return null;
        List<MaterialGroup> materials = responseDetail.materials;
        if (materials == null || materials.size() == 0) return null;
        AdConverter resultItem = new AdConverter();
        resultItem.extraValue = responseDetail.getExtraParam();
        resultItem.items = new ArrayList<>();
        for (MaterialGroup tmp : responseDetail.materials) {
            if (tmp != null && tmp.infos != null && tmp.infos.size() != 0 && tmp.infos.get(0) != null) {
                ContentPlaceholder content = tmp.infos.get(0).content;
            }
            resultItem.items.add(null);
        }
        return resultItem;
    }
}
