/*
 * Holds an action name with an optional type, source and source suffix, filled either from a
 * Parcel or directly, and renders it as a JSON object or its string form. toString falls back to
 * an empty string when there is no action or the JSON build throws.
 */
package app.action;

import android.os.Parcel;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionInfo {
    public String action;
    public String type;
    public String src;
    public String srcSuffix;

    static {
        new ActionCreator();
    }

    /**
     * Reads four strings in the fixed order action, type, src, srcSuffix, so the parcel must have
     * been written in that same order.
     */
    public ActionInfo(Parcel parcel) {
        this.action = parcel.readString();
        this.type = parcel.readString();
        this.src = parcel.readString();
        this.srcSuffix = parcel.readString();
    }

    public ActionInfo(String action, String type, String src) {
        this.action = action;
        this.type = type;
        this.src = src;
    }

    /**
     * Returns null when action is null; an empty type or src is left out, and a non-empty
     * srcSuffix is joined to src with an underscore, e.g. src "detail" and srcSuffix "top" give
     * "detail_top".
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        if (this.action == null) {
            return null;
        }
        jSONObject.put("action", this.action);
        if (!TextUtils.isEmpty(this.type)) {
            jSONObject.put("type", this.type);
        }
        if (!TextUtils.isEmpty(this.src)) {
            jSONObject.put("src", !TextUtils.isEmpty(this.srcSuffix) ? this.src + "_" + this.srcSuffix : this.src);
        }
        return jSONObject;
    }

    @Override
    public String toString() {
        try {
            JSONObject json = toJson();
            if (json != null) {
                return json.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
