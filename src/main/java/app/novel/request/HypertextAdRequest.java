/*
 * Builds a "commonad" request from the shared ad request JSON, tagging it with
 * extra_info.page_type "na_adword" and adding the adword to its "novel" object. The body is sent
 * as the single "data" parameter. The instance parses its own response, wrapping the first item in
 * NovelAdData.
 */
package app.novel.request;

import java.util.ArrayList;
import java.util.List;

import app.novel.NovelAdData;
import app.novel.ads.NovelAdUtils;
import app.novel.tasks.Logger;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;

import org.json.JSONObject;

public class HypertextAdRequest extends BaseTask<NovelAdData> implements TaskParser {
    public String body;

    public HypertextAdRequest(String ad, String adword) {
        super("commonad", NovelAdConfig.CODE_1306);

        String jsonString;
        try {
            JSONObject json = new JSONObject(NovelAdUtils.buildAdRequestJson(ad));
            JSONObject extraInfo = new JSONObject();
            extraInfo.put("page_type", "na_adword");
            json.put("extra_info", extraInfo);
            // Without a "novel" object the adword is not sent, and putting the null value below
            // removes any "novel" key.
            JSONObject novel = json.optJSONObject("novel");
            if(novel != null) {
                novel.put("adword", adword);
            }
            json.put("novel", novel);
            jsonString = json.toString();
        } catch(Exception e) {
            Logger.error(e.toString());
            // On any failure the body falls back to the ad request built from a null ad, which has
            // neither extra_info nor the adword.
            jsonString = NovelAdUtils.buildAdRequestJson(null);
        }

        this.body = jsonString;
    }

    @Override
    public Object parse(TaskRequest request, TaskResponse response) {
        if(request == null || response == null) {
            return null;
        }

        List<JSONObject> items = response.items;
        if(items == null || items.size() <= 0) {
            return null;
        }

        // Only the first item is used; any further items are ignored.
        NovelAdData result = new NovelAdData(items.get(0));

        return result;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> params = new ArrayList<NameValuePair<?>>(1);
        params.add(new NameValuePair<String>("data", this.body));
        return params;
    }

    @Override
    public TaskParser<NovelAdData> createParser() {
        return this;
    }
}
