/*
 * Requests a book URL from a signed open-API endpoint and reduces the reply to an ItemTitle whose
 * text holds that URL. The constructor builds the full GET url with the app_code, time, sign and
 * union_appsid pairs. getParams builds the same four pairs again with a fresh timestamp. parse
 * reads novel.url from the request's JSON data, and the object acts as its own parser.
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.novel.ItemTitle;

import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelActivityUtils;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;

import text.StringUtils;

public class NovelOpenApiUrlTask extends BaseTask<ItemTitle> implements TaskParser {

    public String unionAppsId;

    public NovelOpenApiUrlTask(String unionAppsId) {
        super("", 1524);
        this.unionAppsId = unionAppsId;
        String APP_CODE = "YOUR_APP_CODE";
        String secretKey = "YOUR_SECRET_KEY";
        StringBuilder sb = new StringBuilder();
        sb.append("https://novelapi.example/novelopenapi/tool/getmzbooks?");
        // Unix time in whole seconds, truncated to int; the same value feeds both the time pair
        // and the signature, so the two match.
        int timeInt = (int) (System.currentTimeMillis() / 1000L);
        List<NameValuePair<?>> data = new ArrayList<NameValuePair<?>>(1);
        data.add(new NameValuePair<String>("app_code", APP_CODE));
        data.add(new NameValuePair<String>("time", StringUtils.formatValue(timeInt, "")));
        // The sign is the MD5 hex of app code, time text and secret key joined in that order, so a
        // change to any of the three or to their order changes the sign.
        data.add(new NameValuePair<String>("sign", NovelActivityUtils.md5Hex((APP_CODE + StringUtils.formatValue(timeInt, "") + secretKey).getBytes(), false)));
        data.add(new NameValuePair<String>("union_appsid", unionAppsId));
        int len = data.size();
        NameValuePair<?> v;
        for (int i = 0; i < len; i++) {
            v = data.get(i);
            // An ampersand goes before every pair except the first, giving
            // app_code=...&time=...&sign=...&union_appsid=...; values are appended as getValueText
            // returns them, and this loop does no encoding.
            if (i != 0) {
                sb.append("&");
            }
            sb.append(v.name).append("=").append(v.getValueText());
        }
        url = sb.toString();
    }

    @Override
    public Object parse(TaskRequest request, TaskResponse response) {
        // Returns null when there is no request data. Otherwise it returns an ItemTitle whose text
        // stays unset if the novel object is missing, and is an empty string if url is absent,
        // because optString defaults to "".
        if (request != null && request.data != null) {
            ItemTitle itemTitle = new ItemTitle();
            JSONObject novelJson = request.data.optJSONObject("novel");
            if (novelJson != null) {
                itemTitle.text = novelJson.optString("url");
            }
            return itemTitle;
        }
        return null;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        String APP_CODE = "YOUR_APP_CODE";
        String secretKey = "YOUR_SECRET_KEY";
        // The timestamp is taken again here, so once a second boundary has passed since
        // construction, these time and sign values differ from the ones in url.
        int timeInt = (int) (System.currentTimeMillis() / 1000L);
        List<NameValuePair<?>> data = new ArrayList<NameValuePair<?>>(1);
        data.add(new NameValuePair<String>("app_code", APP_CODE));
        data.add(new NameValuePair<String>("time", StringUtils.formatValue(timeInt, "")));
        data.add(new NameValuePair<String>("sign", NovelActivityUtils.md5Hex((APP_CODE + StringUtils.formatValue(timeInt, "") + secretKey).getBytes(), false)));
        data.add(new NameValuePair<String>("union_appsid", unionAppsId));
        return data;
    }

    @Override
    public TaskParser<ItemTitle> createParser() {
        return this;
    }
}
