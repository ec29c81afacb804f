package app.scheme;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import novel.util.NovelActivityUtils;

public abstract class SchemeStats {
    /**
     * Logs event 326 with the scheme and message, writing "null" for missing values.
     */
    public static void reportFailure(Uri scheme, String msg) {
        JSONObject jo = new JSONObject();
        try {
            String str2;
            jo.put("scheme", scheme == null ? "null" : scheme.toString());
            if(TextUtils.isEmpty(msg)) {
                str2 = "null";
            }
            else {
                str2 = msg;
            }

            jo.put("msg", str2);
        }
        catch(JSONException e) {
            e.printStackTrace();
        }

        NovelActivityUtils.getSharedInstance().onEvent("326", jo.toString());
    }

    /**
     * Logs event 327 with origin and scheme; a null from is written as given.
     */
    public static void reportOrigin(String from, Uri scheme) {
        JSONObject jo = new JSONObject();
        try {
            String str1;
            jo.put("from", from);
            if(scheme == null) {
                str1 = "null";
            }
            else {
                str1 = scheme.toString();
            }

            jo.put("scheme", str1);
        }
        catch(JSONException e) {
            e.printStackTrace();
        }

        NovelActivityUtils.getSharedInstance().onEvent("327", jo.toString());
    }
}
