/*
 * Asks the ad service for a banner for the book the reader has open and returns the first JSON
 * item of the response. The request body is built once, when the task is created, and the task
 * acts as its own parser, so the framework's getParams and parse calls both land on this one
 * instance.
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.novel.ads.NovelAdUtils;
import account.NovelUtils;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;

public class BannerTask extends BaseTask<JSONObject> implements TaskParser {
    /**
     * Fixed at construction from the current book id. A task built before the reader changes books
     * still asks for the earlier book.
     */
    public String payload = NovelAdUtils.buildAdRequestJson("" + NovelUtils.getCurrentBookId());

    public BannerTask() {
        super("baradbanner", NovelAdConfig.BANNER);
    }

    @Override
    public Object parse(TaskRequest taskRequest, TaskResponse taskResponse) {
        if (taskRequest != null && taskResponse != null) {
            List<JSONObject> items = taskResponse.items;
            if (items != null && items.size() > 0) {
                // Only the first item is used, and any further items are ignored. An empty or
                // missing list gives null.
                return items.get(0);
            }
        }
        return null;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> list = new ArrayList<>(1);
        list.add(new NameValuePair("data", payload));
        return list;
    }

    @Override
    public TaskParser<JSONObject> createParser() {
        return this;
    }
}
