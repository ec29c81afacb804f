package app.novel.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import adrequest.AdRequestParams;
import adrequest.AdResponseData;
import app.novel.AdConverter;
import app.novel.AdMaterial;
import app.novel.NovelAdData;
import app.novel.reader.AdStats;

/**
 * Turns a loaded reader ad answer into the request params its views are built from.
 */
public final class NovelAdHelper {
    private NovelAdHelper() {
    }

    /**
     * One slot per material of the answer's first creative (at most two); with two, they are
     * shown side by side under the first one's style. Returns null when the answer holds no
     * material.
     */
    public static AdRequestParams buildAdModel(NovelAdData data, String sourceId, String position) {
        AdConverter creative = data == null ? null : AdStats.getFirstAdCreative(data);
        if (creative == null || creative.items == null || creative.items.isEmpty()) {
            return null;
        }
        AdRequestParams params = new AdRequestParams();
        params.firstSlot = buildSlot(data, creative, creative.items.get(0), sourceId);
        params.responseData = params.firstSlot;
        if (creative.items.size() > 1 && creative.items.get(1) != null) {
            params.secondSlot = buildSlot(data, creative, creative.items.get(1), sourceId);
            AdMaterial first = creative.items.get(0);
            params.pairStyle = first != null && !TextUtils.isEmpty(first.style) ? first.style : "pair";
        }
        return params;
    }

    private static AdResponseData buildSlot(NovelAdData data, AdConverter creative, AdMaterial material, String sourceId) {
        if (material == null) {
            return null;
        }
        AdResponseData slot = new AdResponseData();
        slot.material = material;
        slot.adId = material.adId;
        slot.sourceId = sourceId;
        slot.extInfo = creative.extraValue;
        slot.clickTrackUrl = material.chargeUrl;
        slot.showTrackUrls = monitorUrls(material.monitorUrls, "show_url");
        slot.clickTrackUrls = monitorUrls(material.monitorUrls, "click_url");
        slot.adConfig = data.abTest;
        return slot;
    }

    /** The non-empty urls under key in the material's monitor list. */
    private static List<String> monitorUrls(JSONArray monitors, String key) {
        List<String> urls = new ArrayList<>();
        if (monitors == null) {
            return urls;
        }
        for (int i = 0; i < monitors.length(); i++) {
            JSONObject obj = monitors.optJSONObject(i);
            String url = obj == null ? null : obj.optString(key);
            if (!TextUtils.isEmpty(url)) {
                urls.add(url);
            }
        }
        return urls;
    }
}
