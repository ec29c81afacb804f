package app.config;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.scheme.ChainRequest;
import app.scheme.ChainResponse;

/**
 * Builds the JSON results of scheme dispatch ({"status", "message", "data"}), hands them to the
 * page that asked through its "callback" param, and splits scheme URIs into routing segments.
 */
public final class ResponseBuilder {
    public static final String KEY_STATUS = "status";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_DATA = "data";
    public static final String PARAM_CALLBACK = "callback";

    private ResponseBuilder() {
    }

    /**
     * A result with the given status; data is added when not null.
     */
    public static JSONObject build(JSONObject data, int status) {
        JSONObject result = new JSONObject();
        try {
            // The status is put as a string, so status 0 comes out as "0", not as a number.
            result.put(KEY_STATUS, String.valueOf(status));
            // Example: status 0 gives "ok", status 3 gives "error 3".
            result.put(KEY_MESSAGE, status == 0 ? "ok" : "error " + status);
            if (data != null) {
                result.put(KEY_DATA, data);
            }
        } catch (JSONException e) {
            // On failure the result keeps whatever was put before the failing key.
            if (DebugConfig.DEBUG) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * buildResponse, buildError and wrap all return exactly what build returns. The name changes
     * neither the status nor the message.
     */
    public static JSONObject buildResponse(JSONObject data, int status) {
        return build(data, status);
    }

    public static JSONObject buildError(JSONObject data, int status) {
        return build(data, status);
    }

    public static JSONObject wrap(JSONObject data, int status) {
        return build(data, status);
    }

    /**
     * Sends result to the callback that the request names, if any, and returns it.
     */
    public static JSONObject applyResponse(ChainResponse response, ChainRequest request, JSONObject result) {
        // Nothing is sent when any argument is null or the callback param is empty. The result is
        // returned either way.
        if (response != null && request != null && result != null) {
            String callback = request.getParam(PARAM_CALLBACK);
            if (!TextUtils.isEmpty(callback)) {
                // The callback gets the result as JSON text.
                response.dispatch(callback, result.toString());
            }
        }
        return result;
    }

    public static JSONObject respond(ChainResponse response, ChainRequest request, JSONObject result) {
        return applyResponse(response, request, result);
    }

    public static JSONObject invokeCallback(ChainResponse response, ChainRequest request, JSONObject result) {
        return applyResponse(response, request, result);
    }

    /**
     * Sends a result with the given status and no data to the request's callback.
     */
    public static JSONObject finishResponse(ChainResponse response, ChainRequest request, int status) {
        // The result carries only a status and message, with no data key.
        return applyResponse(response, request, build(null, status));
    }

    public static JSONObject buildSuccess(ChainResponse response, ChainRequest request, int status) {
        return finishResponse(response, request, status);
    }

    /** Whether the text is a URI with a scheme (a web address or another app's scheme) that can be opened. */
    public static boolean isValidUrl(String url) {
        // Text with no scheme, such as a bare word or a path, gives false.
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(Uri.parse(url).getScheme());
    }

    /**
     * A host of the form "v" and digits marks a versioned scheme, whose routing lies in the path
     * alone.
     */
    public static boolean isPathScheme(Uri uri) {
        String host = uri == null ? null : uri.getHost();
        // The whole host must match and case counts: "v2" and "v10" match, but "v", "v2x" and "V2"
        // do not.
        return host != null && host.matches("v\\d+");
    }

    /**
     * The routing segments: the host (unless the scheme is versioned), then each non-empty path
     * segment. Null when there is no URI.
     */
    public static String[] splitPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        List<String> segments = new ArrayList<String>();
        // Both host v1 with path /a/b and host a with path /b give [a, b].
        if (!isPathScheme(uri) && !TextUtils.isEmpty(uri.getHost())) {
            segments.add(uri.getHost());
        }
        String path = uri.getPath();
        if (path != null) {
            // Splitting on "/" gives empty parts for the leading slash and for double slashes.
            // Those parts are dropped.
            for (String part : path.split("/")) {
                if (!part.isEmpty()) {
                    segments.add(part);
                }
            }
        }
        return segments.toArray(new String[0]);
    }

    /**
     * The query params of a scheme URI; an empty map when there are none.
     */
    public static HashMap<String, String> parseParams(String uriString) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (TextUtils.isEmpty(uriString)) {
            return params;
        }
        Uri uri = Uri.parse(uriString);
        // Android's getQueryParameterNames throws on opaque URIs, so an opaque URI gives no
        // params.
        if (uri.isOpaque()) {
            return params;
        }
        Set<String> names = uri.getQueryParameterNames();
        for (String name : names) {
            // For a repeated name only its first value is kept.
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
