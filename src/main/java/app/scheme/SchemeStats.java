/*
 * Sends scheme statistics events as JSON strings through the shared NovelActivityUtils instance.
 * reportFailure sends event 326 with the scheme and a message, and reportOrigin sends event 327
 * with the origin and the scheme. A null scheme or an empty message is written as the text null. A
 * JSONException is only printed, and the event is still sent with whatever fields were set.
 */
package app.scheme;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import novel.util.NovelActivityUtils;

public abstract class SchemeStats {
    public static void reportFailure(Uri scheme, String msg) {
        JSONObject jo = new JSONObject();
        try {
            String message;
            jo.put("scheme", scheme == null ? "null" : scheme.toString());
            if(TextUtils.isEmpty(msg)) {
                message = "null";
            }
            else {
                message = msg;
            }

            jo.put("msg", message);
        }
        catch(JSONException e) {
            e.printStackTrace();
        }

        NovelActivityUtils.getSharedInstance().onEvent("326", jo.toString());
    }

    public static void reportOrigin(String from, Uri scheme) {
        JSONObject jo = new JSONObject();
        try {
            String schemeText;
            jo.put("from", from);
            if(scheme == null) {
                schemeText = "null";
            }
            else {
                schemeText = scheme.toString();
            }

            jo.put("scheme", schemeText);
        }
        catch(JSONException e) {
            e.printStackTrace();
        }

        NovelActivityUtils.getSharedInstance().onEvent("327", jo.toString());
    }
}
