package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.novel.NovelAdData;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;

/**
 * The plain "commonad" request for a book's ad (the hypertext ad is the same request with a page
 * type): the request JSON goes as "data", the first item comes back as a NovelAdData.
 */
public class AdTask extends BaseTask<NovelAdData> implements TaskParser {
    public String body;

    public AdTask(String body) {
        super("commonad", NovelAdConfig.CODE_1306);
        this.body = body == null ? "" : body;
    }

    @Override
    public Object parse(TaskRequest request, TaskResponse response) {
        if (request == null || response == null) {
            return null;
        }
        List<JSONObject> items = response.items;
        if (items == null || items.size() <= 0) {
            return null;
        }
        return new NovelAdData(items.get(0));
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
