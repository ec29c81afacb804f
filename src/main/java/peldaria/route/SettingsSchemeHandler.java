/*
 * Scheme dispatcher named peldaRia that answers only the likeComponent action, matched ignoring
 * case, by writing a result without launching anything; findDispatcherClass always returns null.
 */
package peldaria.route;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

import app.scheme.ChainRequest;
import app.scheme.ChainResponse;
import app.scheme.SchemeDispatchHandler;
import app.scheme.SchemeDispatcher;
import app.scheme.SchemeStats;

import novel.reader.callbacks.AppServices;

import app.config.ResponseBuilder;

/**
 * Handles "peldaRia" settings actions; only likeComponent is supported.
 */
public class SettingsSchemeHandler extends SchemeDispatcher {
    public static final boolean DEBUG = AppServices.debugEnabled;
    public static final String TAG = SettingsSchemeHandler.class.getSimpleName();

    @Override
    public String getDispatcherName() {
        return "peldaRia";
    }

    @Override
    public Class<? extends SchemeDispatchHandler> findDispatcherClass(String path) {
        return null;
    }

    @Override
    public boolean doDispatch(Context context, ChainRequest request, ChainResponse chain) {
        String action = request.nextSegment(false);
        // A missing action fails with code 201, reported as a failure only for an unfinished
        // request.
        if (TextUtils.isEmpty(action)) {
            if (!request.finished) {
                SchemeStats.reportFailure(request.uri, "no action");
            }
            if (DEBUG) {
                Log.w(TAG, "Uri action is null");
            }
            request.result = ResponseBuilder.buildError(null, 201);
            return false;
        }
        // A finished request counts as handled before the action name is checked.
        if (request.finished) {
            return true;
        }
        if ("likeComponent".equalsIgnoreCase(action)) {
            HashMap<String, String> params = request.params;
            // likeComponent needs a params entry named params; its value is only null-checked, and
            // an absent one fails with 201.
            String message = params.get("params");
            if (message == null) {
                request.result = ResponseBuilder.buildError(null, 201);
                return false;
            }
            request.result = ResponseBuilder.buildSuccess(chain, request, 0);
            return true;
        }
        // Any other action fails with code 302, without a failure report.
        request.result = ResponseBuilder.buildError(null, 302);
        return false;
    }
}
