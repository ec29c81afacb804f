/*
 * Sends the current read time to the "readtimesync" service and parses the reply, acting as its
 * own parser. getParams packs time, readtime and last_update_time into JSON, base64-encodes it and
 * sends it as the single "data" parameter.
 */
package app.novel.readflow;

import android.util.Log;

import com.baidu.util.Base64Encoder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import novel.stats.NovelUtils;

import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadTimeSyncRequest extends BaseTask<ReadTimeSyncData> implements TaskParser {
    public long readTime;

    @Override
    public TaskParser<ReadTimeSyncData> createParser() {
        return this;
    }

    public ReadTimeSyncRequest(long readTime, String nid) {
        super("readtimesync", NovelAdConfig.DEFAULT);
        this.readTime = readTime;
    }

    @Override
    public Object parse(TaskRequest request, TaskResponse response) {
        JSONObject body;
        // Follows data, then "novel", then "readtimesync"; if any level is missing it returns
        // null, which the callback treats like a failed status.
        if (request != null && (body = request.data) != null) {
            JSONObject novelObj = body.optJSONObject("novel");
            if (novelObj != null) {
                JSONObject syncObj = novelObj.optJSONObject("readtimesync");
                if (syncObj != null) {
                    ReadTimeSyncData data = new ReadTimeSyncData();
                    // A decoding or JSON failure is logged and still returns a ReadTimeSyncData,
                    // with status null if it failed before that field; missing keys give 0 or an
                    // empty string.
                    try {
                        // The "val" string is base64-decoded before its bytes
                        // are read as UTF-8 JSON.
                        byte[] encodedBytes = android.util.Base64.decode(syncObj.getString("val"), android.util.Base64.DEFAULT);
                        String jsonStr = new String(encodedBytes, StandardCharsets.UTF_8);

                        JSONObject jsonObj = new JSONObject(jsonStr);
                        data.weekReadTime = jsonObj.optInt("week_readtime");
                        data.status = jsonObj.optString("status");
                        data.lastUpdateTime = jsonObj.optString("last_update_time");
                    } catch (Exception e) {
                        Log.e("parse error", e.getMessage());
                    }
                    return data;
                }
            }
        }
        return null;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> params = new ArrayList<>(1);
        JSONObject dataJson = new JSONObject();
        // Seconds, not milliseconds: 12345 ms becomes 12.
        long timestamp = System.currentTimeMillis() / 1000L;

        try {
            dataJson.put("time", timestamp);
            dataJson.put("readtime", readTime);
            // Both calls run for their side effects, such as the coupon toast and clearing the
            // stored reply, before lastUpdateTime is read; their results are discarded.
            ReadFlowManager flowManager = ReadFlowManager.getInstance();
            flowManager.loadFlowResult();
            flowManager.getPendingTimeSync();
            dataJson.put("last_update_time", ReadFlowManager.getInstance().lastUpdateTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // getBytes uses the platform default charset. A JSONException above is only logged, and
        // whatever was put by then is still sent.
        byte[] encodedData = Base64Encoder.encode(dataJson.toString().getBytes());
        String encodedString = new String(encodedData);
        params.add(new NameValuePair("data", encodedString));
        return params;
    }
}
