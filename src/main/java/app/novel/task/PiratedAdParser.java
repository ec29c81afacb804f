package app.novel.task;

import org.json.JSONObject;

import addownload.AdDownloadViewManager;

/**
 * Maps a JSON object to an AdDownloadViewManager built from its ad_info; null input gives null.
 */
public final class PiratedAdParser implements JsonParser{

    public PiratedAdParser() {

    }

    @Override
    public Object parse(JSONObject jo) {
        AdDownloadViewManager adInfo2 = null;
        if (jo != null) {
            jo.optString("ad_type");
            adInfo2 = new AdDownloadViewManager(jo.optString("ad_info"), null);
        }
        return adInfo2;
    }
}
