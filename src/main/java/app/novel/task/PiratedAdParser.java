package app.novel.task;

import org.json.JSONObject;

import com.smart.app.jijia.pelnevel.entity.AdInfo2;

/**
 * Maps a JSON object to an AdInfo2 with only adInfo filled; null input gives null.
 */
public final class PiratedAdParser implements JsonParser{

    public PiratedAdParser() {

    }

    @Override
    public Object parse(JSONObject jo) {
        AdInfo2 adInfo2 = null;
        if (jo != null) {
            adInfo2 = new AdInfo2();
            jo.optString("ad_type");
            adInfo2.adInfo = jo.optString("ad_info");
        }
        return adInfo2;
    }
}
