/*
 * Sends UBC events and starts UBC flows through a UBCManager looked up from AppHost on first use.
 * Event values get a JSON "ext" object with the union package name, app sid and SDK version; flows
 * are wrapped in FlowWrapper, which adds the same fields. When no manager is found, events are
 * dropped and the flow methods return null.
 */
package app.stats;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.ubc.Flow;
import com.baidu.ubc.UBCManager;

import host.AppHost;

import org.json.JSONException;
import org.json.JSONObject;

import app.context.AppContext;

import sdk.device.NovelSdkManager;

import app.runtime.UnionSdkConfig;

public class UbcEventReporter {
    public UBCManager manager;

    /**
     * An "ext" value is read as a string and reparsed, so only text that parses as a JSON object
     * keeps its content. The three common fields are always put, overwriting ext keys of the same
     * names, unlike FlowWrapper. On any exception the object is returned as it stood when the
     * exception was thrown.
     */
    public final JSONObject appendCommonParams(JSONObject jsonObject) {
        try {
            if (jsonObject != null) {
                JSONObject finalExtObj = null;
                if (jsonObject.has("ext")) {
                    String extJsonString = jsonObject.getString("ext");
                    boolean isJson = false;
                    try {
                        JSONObject jsonCheck = new JSONObject(extJsonString);
                        isJson = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (isJson) {
                        finalExtObj = new JSONObject(extJsonString);
                    } else {
                        // 如果ext下内容不是json格式的String，丢弃ext内容
                        finalExtObj = new JSONObject();
                    }
                } else {
                    finalExtObj = new JSONObject();
                }
                finalExtObj.put("union_pakagename", UnionSdkConfig.packageName);
                finalExtObj.put("union_appsid", UnionSdkConfig.getAppsid(AppContext.getContext()));
                finalExtObj.put("union_sdkver", NovelSdkManager.appKey);
                jsonObject.put("ext", finalExtObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("TEST", "FUNC translateValue 117 jsonObject = " + jsonObject);
        }
        return jsonObject;
    }

    /**
     * Text that is not a JSON object is first wrapped under "content", so "hi" becomes
     * {"content":"hi","ext":{...}}. Empty input, or an exception, returns the input unchanged.
     */
    public final String appendCommonParamsToString(String origial) {
        try {
            if (!TextUtils.isEmpty(origial)) {
                boolean isJson = false;
                try {
                    JSONObject jsonObject = new JSONObject(origial);
                    isJson = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONObject jsonObject;
                if (isJson) {
                    jsonObject = new JSONObject(origial);
                } else {
                    jsonObject = new JSONObject();
                    jsonObject.put("content", origial);
                }

                JSONObject finalObj = appendCommonParams(jsonObject);
                if (finalObj != null) {
                    return finalObj.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("TEST", "FUNC translateValue 90 value = " + origial);
        }
        return origial;
    }

    public void onEvent2(String s, JSONObject jsonObject) {
        // A null object becomes "", which appendCommonParamsToString returns unchanged, so that
        // event is sent with an empty value and no common fields.
        String value = appendCommonParamsToString(jsonObject != null ? jsonObject.toString() : "");
        if (getManager() != null) {
            getManager().onEvent(s, value);
        }
    }

    /**
     * The priority goes straight to UBCManager.beginFlow; a null result means no manager, so
     * callers must check before using the wrapper.
     */
    public FlowWrapper beginFlowWithPriority(String eventID, int priority) {
        if (getManager() != null) {
            Flow flow = getManager().beginFlow(eventID, priority);
            return new FlowWrapper(flow);
        }
        return null;
    }

    public FlowWrapper beginFlow2(String eventID) {
        if (getManager() != null) {
            Flow flow = getManager().beginFlow(eventID);
            return new FlowWrapper(flow);
        }
        return null;
    }

    /**
     * The lookup is repeated on each call while it keeps returning null, and the first non-null
     * result is cached.
     */
    public final UBCManager getManager() {
        if (manager == null) {
            manager = (UBCManager) AppHost.getService(UBCManager.SERVICE_REFERENCE);
        }
        return manager;
    }
}
