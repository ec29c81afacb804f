/*
 * Handles "theme" scheme calls. It reads the next path segment as the action and answers
 * "getNightMode" with {"isNightMode":1 or 0} and status 0. Missing actions get status 201 and
 * unknown actions get status 302, and both return false, so the dispatch counts as unhandled.
 */
package app.runtime;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.scheme.ChainRequest;
import app.scheme.ChainResponse;
import app.scheme.SchemeDispatchHandler;
import app.scheme.SchemeDispatcher;
import app.scheme.SchemeStats;
import app.config.ResponseBuilder;
import novel.ui.BuildConfig;
import text.StringUtils;

public class ImSchemeHandler  extends SchemeDispatcher {
    public static final boolean DEBUG = BuildConfig.DEBUG;

    @Override
    public boolean doDispatch(Context context, ChainRequest request, ChainResponse response) {
        String action = request.nextSegment(false);
        if (DEBUG) {
            Log.d("ThemeDispatcher", StringUtils.startBuilder("invoke: ").append(request.uri.toString()).toString());
        }
        // A failure is reported only while the request is still open. A request that is already
        // finished gets its 201 result without a report.
        if (TextUtils.isEmpty(action)) {
            if (!request.finished) {
                SchemeStats.reportFailure(request.uri, "no action");
            }

            if (DEBUG) {
                Log.w("ThemeDispatcher", "Uri action is null");
            }

            request.result = ResponseBuilder.build(null, 201);
            return false;
        }
        // A finished request with an action is treated as handled, and nothing runs.
        if (request.finished) {
            return true;
        }
        switch (action) {
            case "getNightMode":
                JSONObject object = new JSONObject();
                try {
                    object.put("isNightMode", NightModeUtils.isActive()? 1 : 0);
                } catch (JSONException e) {
                    if(DEBUG){
                        e.printStackTrace();
                    }
                }
                ResponseBuilder.respond(response, request, ResponseBuilder.build(object, 0));
                return true;
            default:
                // Unknown actions set the result but never call respond.
                request.result = ResponseBuilder.build(null, 302);
                return false;
        }

    }

    @Override
    public String getDispatcherName() {
        return "theme";
    }

    @Override
    public Class<? extends SchemeDispatchHandler> findDispatcherClass(String s) {
        // Returns null, so no sub-dispatcher class is offered for any path.
        return null;
    }
}
