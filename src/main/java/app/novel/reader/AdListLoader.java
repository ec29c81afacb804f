/*
 * Starts a PiratedAdTask whose callback appends each returned ad to adList. It also parses one ad
 * from JSON by wrapping the ad_info string in an AdDownloadViewManager. A null JSON object parses
 * to null, which AdListCallback skips.
 */
package app.novel.reader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.novel.task.JsonParser;
import app.novel.task.PiratedAdTask;
import novel.util.BaseTask;
import addownload.AdDownloadViewManager;

public class AdListLoader implements JsonParser {
    /**
     * A shared live list: getAdList returns this same object, so callers see and change it
     * directly.
     */
    public List<AdDownloadViewManager> adList = new ArrayList<AdDownloadViewManager>();

    public AdListLoader() {
    }

    public void loadAds() {
        BaseTask task = new PiratedAdTask();
        task.callback = new AdListCallback(this);
        task.executeAsync();
    }

    @Override
    public Object parse(JSONObject jSONObject) {
        AdDownloadViewManager adInfo = null;
        if (jSONObject != null) {
            jSONObject.optString("ad_type");
            // The listener argument is passed as null, so only the ad_info text feeds the view
            // manager.
            adInfo = new AdDownloadViewManager(jSONObject.optString("ad_info"), null);
        }
        return adInfo;
    }

    public static List getAdList(AdListLoader ownerRef) {
        return ownerRef.adList;
    }

}
