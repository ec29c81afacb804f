/*
 * Builds the request body for the "adword" task: the ad request JSON from NovelAdUtils, with a
 * "version" field added when one is given, sent through getParams as the single "data" parameter.
 */
package app.novel.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.ads.NovelAdUtils;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;

import java.util.ArrayList;
import java.util.List;

public class AdWordRequest extends BaseTask<String> {

    public String body;

    public AdWordRequest(String ad, String version) {
        super("adword", NovelAdConfig.CODE_1309);
        parser = new JsonObjectToStringConverter();
        useRawJson = false;
        String jsonString = NovelAdUtils.buildAdRequestJson(ad);
        // An empty version, or a built string that fails to parse as JSON, leaves the body as the
        // built string unchanged.
        if (!TextUtils.isEmpty(version)) {
            try {
                JSONObject obj = new JSONObject(jsonString);
                obj.put("version", version);
                jsonString = obj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        this.body = jsonString;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> params = new ArrayList<NameValuePair<?>>(1);
        params.add(new NameValuePair<String>("data", this.body));
        return params;
    }

    @Override
    public TaskParser<String> createParser() {
        return null;
    }
}
