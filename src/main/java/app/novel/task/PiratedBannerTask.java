/*
 * Requests banner ad data (the piratedbaradbanner task) and returns the first response item as raw
 * JSON. The request JSON is built once in the constructor. getParams posts it and adds a trace_log
 * pair with the current book key when that key is non-empty.
 */
package app.novel.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.novel.ads.NovelAdUtils;

import account.NovelUtils;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;

import org.json.JSONObject;

public class PiratedBannerTask extends BaseTask<JSONObject> implements TaskParser {

    public String data;

    public PiratedBannerTask(String fromAction) {
        super("piratedbaradbanner", NovelAdConfig.PIRATED_BANNER);
        this.data = NovelAdUtils.buildRequestJson();
    }

    @Override
    public Object parse(TaskRequest request, TaskResponse response) {
        if (request == null || response == null) {
            return null;
        }
        //result is jsonobject list
        List<JSONObject> jsonSourceList = response.items;
        // Null or empty items yield null, and any items after the first are ignored.
        if (jsonSourceList != null && jsonSourceList.size() > 0) {
            return jsonSourceList.get(0);
        }

        return null;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> paramList = new ArrayList<>(2);
        paramList.add(new NameValuePair<String>("data", data));
        // The book key is looked up once for the check and again for the value, so both reads must
        // agree for the pair to carry the key that was tested.
        if (!TextUtils.isEmpty(NovelUtils.getBookKey())) {
            paramList.add(new NameValuePair<>("trace_log", NovelUtils.getBookKey()));
        }
        return paramList;
    }

    @Override
    public TaskParser<JSONObject> createParser() {
        return this;
    }
}
