/*
 * Gives null-tolerant access to a ChainRequest: every getter returns null and setExtJson does
 * nothing when the wrapped request is null.
 */
package app.webpage;

import android.net.Uri;

import app.scheme.ChainRequest;

import java.util.HashMap;

import org.json.JSONObject;

public class CallInfoWrapper {
    public ChainRequest info;

    /**
     * True only while a request is held and its finished flag is unset.
     */
    public boolean isAvailable() {
        return info != null && !info.finished;
    }

    /**
     * Returns the request's params map itself, so changes to it are seen by the request.
     */
    public HashMap<String, String> getHeaders() {
        return info != null ? info.params : null;
    }

    public String getTitle() {
        return info != null ? info.getParam("title") : null;
    }

    public Uri getUri() {
        return info != null ? info.uri : null;
    }

    public CallInfoWrapper(ChainRequest info) {
        this.info = info;
    }

    /**
     * The JSON is stored as the request's result, replacing any earlier value.
     */
    public void setExtJson(JSONObject json) {
        if (info != null) {
            info.result = json;
        }
    }

    public String getParam(String key) {
        return info != null ? info.getParam(key) : null;
    }
}
