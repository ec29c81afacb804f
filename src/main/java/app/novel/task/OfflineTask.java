/*
 * Sends an "offline" task request for one book and parses the first response item into a Catalog.
 * getParams posts gid, plus cid when one is set, as one "data" JSON string. The task acts as its
 * own parser.
 */
package app.novel.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.novel.Catalog;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;
import text.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineTask extends BaseTask<Catalog> implements TaskParser {
    public final long gid;
    /**
     * Optional and set after construction; null or empty leaves cid out of the request.
     */
    public String cid;

    public OfflineTask(long gid) {
        super("offline", NovelAdConfig.OFFLINE);
        this.gid = gid;
    }

    @Override
    public TaskParser<Catalog> createParser() {
        return this;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> params = new ArrayList<NameValuePair<?>>(1);

        JSONObject object = new JSONObject();
        try {
            object.put("gid", gid);
            if (!TextUtils.isEmpty(cid)) {
                object.put("cid", cid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // When BaseTask.DEBUG is set, the body is logged under NovelOfflineTask.
        if (BaseTask.DEBUG) {
            StringBuilder sb = new StringBuilder("post data: ");
            StringUtils.appendAndLog(object, sb, "NovelOfflineTask");
        }

        params.add(new NameValuePair<String>("data", object.toString()));

        return params;
    }

    @Override
    public Object parse(TaskRequest request, TaskResponse response) {
        // A null request or response, or no items, yields null instead of an empty catalog.
        if (request == null || response == null || response.items == null
                || response.items.size() <= 0) {
            return null;
        }

        return Catalog.fromJson(response.items.get(0));
    }

}
