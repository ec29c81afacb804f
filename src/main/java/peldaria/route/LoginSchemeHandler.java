/*
 * Scheme dispatcher named peldaria that takes the next path segment as the action and turns
 * hybrid, open and linkage into an activity launch. doDispatch checks the action and params, lets
 * IntentDispatcher intercept, picks a component from the action and the type parameter, and,
 * unless routing finished the request, fills and launches the intent through IntentDispatcher.
 * activityPaths and schemeClasses are static maps shared by all instances.
 */
package peldaria.route;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;

import java.util.HashMap;

import text.StringUtils;

import launch.IntentDispatcher;

import app.scheme.ChainRequest;
import app.scheme.ChainResponse;
import app.scheme.SchemeDispatchHandler;
import app.scheme.SchemeDispatcher;
import app.scheme.SchemeStats;

import novel.reader.callbacks.AppServices;

import app.config.ResponseBuilder;

/**
 * Routes "peldaria" scheme actions to an activity, letting the reader manager and intent hooks
 * act first.
 */
public class LoginSchemeHandler extends SchemeDispatcher {
    /**
     * Read once at class load; gates the debug path check and the warning logs.
     */
    public static final boolean DEBUG = AppServices.debugEnabled;
    public static final String TAG = LoginSchemeHandler.class.getSimpleName();

    /**
     * Backs findDispatcherClass; a scheme without an entry yields null.
     */
    public static HashMap<String, Class<? extends SchemeDispatcher>> schemeClasses = new HashMap<String, Class<? extends SchemeDispatcher>>();
    /**
     * Maps a lower-cased type to an activity class name; when type is absent or unmapped, routing
     * falls back to the light browser.
     */
    public static HashMap<String, String> activityPaths;

    static {
        HashMap<String, String> paths = new HashMap<String, String>();
        // in debug builds, verify that every registered activity path still resolves
        if (DEBUG) {
            for (String path : paths.values()) {
                Class<?> activityClass = null;
                try {
                    activityClass = Class.forName(path);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                // A class that fails to load is printed, then turned into an
                // IllegalArgumentException, which aborts class initialization.
                if (activityClass == null) {
                    throw new IllegalArgumentException(StringUtils.concat("someone changed this Activity path,need check ---", path));
                }
            }
        }
        activityPaths = paths;
    }

    @Override
    public String getDispatcherName() {
        return "peldaria";
    }

    @Override
    public Class<? extends SchemeDispatchHandler> findDispatcherClass(String scheme) {
        return schemeClasses.get(scheme);
    }

    @Override
    public boolean doDispatch(Context context, ChainRequest request, ChainResponse chain) {
        System.currentTimeMillis();
        String action = request.nextSegment(false);
        HashMap<String, String> params = request.params;
        // Both an action and at least one parameter are required; the failure is reported only for
        // unfinished requests, and the result gets code 202.
        if (TextUtils.isEmpty(action) || params == null || params.size() <= 0) {
            if (!request.finished) {
                SchemeStats.reportFailure(request.uri, "no action/params");
            }
            if (DEBUG) {
                Log.w(TAG, "Uri action/params is null");
            }
            request.result = ResponseBuilder.buildError(null, 202);
            return false;
        }

        // hook
        if (IntentDispatcher.getInstance().intercept(context, request)) {
            // An intercepted request counts as handled: its origin is recorded when unfinished and
            // no intent is built.
            if (!request.finished) {
                SchemeStats.reportOrigin(request.source, request.uri);
            }
            return true;
        }

        Intent nextIntent = new Intent();
        switch (action) {
            case "hybrid":
            case "open":
            case "linkage":
                // hybrid lets the reader manager see the request first and targets the light
                // browser activity in both branches, whatever pageStyle or SDK level.
                if ("hybrid".equals(action)) {
                    AppServices.getReaderManager().shouldInterceptScheme(context, request, chain, action, params);
                    if (params.containsKey("pageStyle") && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                        nextIntent.setComponent(new ComponentName(context.getApplicationContext(),
                                NovelLightBrowserActivity.class));
                    } else {
                        nextIntent.setComponent(new ComponentName(context.getApplicationContext(),
                                NovelLightBrowserActivity.class));
                    }
                } else {
                    if ("open".equals(action)) {
                        AppServices.getReaderManager().shouldInterceptScheme(context, request, chain, action, params);
                    }

                    // type is removed so later steps no longer see it in params; e.g. type=Video
                    // with isSearchVideo becomes searchvideo, and type=VIDEO alone becomes video
                    // before the lookup.
                    String type = params.remove("type");
                    if ("video".equalsIgnoreCase(type) && params.containsKey("isSearchVideo")) {
                        type = "searchvideo";
                    }
                    if (!TextUtils.isEmpty(type)) {
                        type = type.toLowerCase();
                    }
                    String activityName = activityPaths.get(type);
                    // An unmapped or missing type falls back to the light browser; newbrowser is
                    // removed here whatever its value, and both outcomes set the same activity.
                    if (TextUtils.isEmpty(activityName)) {
                        if (TextUtils.equals(params.remove("newbrowser"), "1")) {
                            nextIntent.setComponent(new ComponentName(context.getApplicationContext(),   NovelLightBrowserActivity.class));
                        } else {
                            nextIntent.setComponent(new ComponentName(context.getApplicationContext(), NovelLightBrowserActivity.class));
                        }
                    } else {
                        nextIntent.setComponent(new ComponentName(context.getApplicationContext(), activityName));
                    }
                }
                break;
            // Any other action is reported as unknown and fails with code 302.
            default:
                if (!request.finished) {
                    SchemeStats.reportFailure(request.uri, "unknown action");
                }
                if (DEBUG) {
                    Log.w(TAG, "Uri action is unknown");
                }
                request.result = ResponseBuilder.buildError(null, 302);
                return false;
        }

        // If routing finished the request, it counts as handled with no launch and no new result.
        if (request.finished) {
            return true;
        }

        // The source is read before the intent is filled from params, extras and flags, and the
        // source and intent then go to launchIntent.
        String requestFrom = IntentDispatcher.getInstance().getRequestFrom(request, params);
        IntentDispatcher.getInstance().applyParams(params, nextIntent);
        IntentDispatcher.getInstance().applyExtras(params, nextIntent);
        IntentDispatcher.getInstance().applyFlags(params, nextIntent);
        IntentDispatcher.getInstance().launchIntent(context, requestFrom, nextIntent);
        // Success code 0 is set only after the launch call returns.
        request.result = ResponseBuilder.buildSuccess(chain, request, 0);
        return true;
    }
}
