/*
 * Wraps a UBC Flow so every value it sends carries three common fields: the union package name,
 * the app sid and the SDK version. The constructor sends those fields alone as the initial value,
 * setParams adds them to a map, and sendValue adds them to a JSON string through buildParams
 * before setValueWithDuration. Keys the caller already set are never overwritten. With a null flow
 * every method does nothing.
 */
package app.stats;

import android.text.TextUtils;

import com.baidu.ubc.Flow;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.context.AppContext;

import sdk.device.NovelSdkManager;

import app.runtime.UnionSdkConfig;

public class FlowWrapper {
    public Flow flow;

    public FlowWrapper(Flow flow) {
        this.flow = flow;
        if (flow != null) {
            String param = buildParams("");
            this.flow.setValue(param);
        }
    }

    /**
     * A null map is replaced by a new one; a non-null map gets the missing keys added to the
     * caller's own object before it is sent.
     */
    public void setParams(HashMap<String, String> params) {
        if (flow != null) {
            if (params == null) {
                params = new HashMap<String, String>();
            }
            if (!params.containsKey("union_pakagename")) {
                params.put("union_pakagename", UnionSdkConfig.packageName);
            }
            if (!params.containsKey("union_appsid")) {
                params.put("union_appsid", UnionSdkConfig.getAppsid(AppContext.getContext()));
            }
            if (!params.containsKey("union_sdkver")) {
                params.put("union_sdkver", NovelSdkManager.appKey);
            }
            flow.setValue(params);
        }
    }

    /**
     * Empty input gives a JSON object with just the three common fields. Input that parses as a
     * JSON object keeps its keys and gains only the missing ones; other text is wrapped, so "abc"
     * becomes {"content":"abc", ...} plus the three fields. If anything throws, the input is
     * returned unchanged.
     */
    public final String buildParams(final String params) {
        try {
            String newParams = params;
            if (TextUtils.isEmpty(newParams)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("union_pakagename", UnionSdkConfig.packageName);
                jsonObject.put("union_appsid", UnionSdkConfig.getAppsid(AppContext.getContext()));
                jsonObject.put("union_sdkver", NovelSdkManager.appKey);
                newParams = jsonObject.toString();
            } else {
                boolean isJson = false;
                try {
                    // This first parse only tests whether the text is a JSON object; the object is
                    // built again below.
                    JSONObject jsonObject = new JSONObject(newParams);
                    isJson = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONObject jsonObject;
                if (isJson) {
                    jsonObject = new JSONObject(newParams);
                } else {
                    jsonObject = new JSONObject();
                    jsonObject.put("content", newParams);
                }
                if (!jsonObject.has("union_pakagename")) {
                    jsonObject.put("union_pakagename", UnionSdkConfig.packageName);
                }
                if (!jsonObject.has("union_appsid")) {
                    jsonObject.put("union_appsid", UnionSdkConfig.getAppsid(AppContext.getContext()));
                }
                if (!jsonObject.has("union_sdkver")) {
                    jsonObject.put("union_sdkver", NovelSdkManager.appKey);
                }
                newParams = jsonObject.toString();
            }
            return newParams;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Unlike setParams, the value goes through setValueWithDuration, after buildParams has added
     * the common fields.
     */
    public void sendValue(String params) {
        if (flow != null) {
            String newParams = buildParams(params);
            flow.setValueWithDuration(newParams);
        }
    }

    public void endFlow() {
        if (flow != null) {
            flow.end();
        }
    }
}
