/*
 * Routes an incoming scheme URI to a handler and reports the outcome through the ChainResponse. At
 * class load it reads the first-level dispatcher list and the interceptor list from the shared
 * ExtensionRegistry. The first constructor call, under the class lock, indexes the dispatchers by
 * name into dispatcherClasses and loads the interceptors into dispatchChain; both are static and
 * filled once. dispatch records the URI, swaps in a senior or redirected URI and runs the
 * interceptors. It then tries instance-registered dispatchers by first segment, and falls back in
 * turn to tryDispatch, a backup URI, and the senior retry when the status is 301 or 302.
 */
package app.scheme;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.DebugConfig;
import app.config.ResponseBuilder;
import app.extension.ExtensionRegistry;
import app.intercept.InterceptChain;
import app.intercept.Interceptor;
import novel.util.NovelActivityUtils;

public class MainSchemeDispatcher extends SchemeDispatcher {
    public static final boolean debugEnabled2 = DebugConfig.DEBUG;
    public static final String TAG = MainSchemeDispatcher.class.getSimpleName();
    public static InterceptChain dispatchChain = new InterceptChain();
    public static HashMap<String, Class<? extends SchemeDispatcher>> dispatcherClasses = new HashMap<String, Class<? extends SchemeDispatcher>>();
    /**
     * Maps a scheme key, built as in dispatch, to the text that replaces that key in the URI.
     */
    public static HashMap<String, String> redirects = new HashMap<String, String>();
    /**
     * Recent dispatched URIs with their times, trimmed in dispatch before each add.
     */
    public static Queue<SchemeRecord> recentRequests = new ConcurrentLinkedQueue<SchemeRecord>();
    public static List<SchemeDispatcher> firstLevelDispatchers;
    public static List<Interceptor> ubcInterceptors;
    /**
     * Per-instance handlers keyed by first path segment. registerDispatcher fills this map, and
     * dispatch consults it before the static class table.
     */
    public HashMap<String, SchemeDispatcher> dispatchers = new HashMap<String, SchemeDispatcher>();

    static {
        ExtensionRegistry registry = ExtensionRegistry.getInstance();
        registry.register(new EmptyListFactory());
        ExtensionRegistry dispatcherRegistry = ExtensionRegistry.getInstance();
        dispatcherRegistry.register(new DispatcherListFactory());
        // The raw List casts are unchecked, so an element of the wrong type fails only when the
        // constructor iterates it.
        MainSchemeDispatcher.firstLevelDispatchers = (List<SchemeDispatcher>) (List) dispatcherRegistry.getAll();
        MainSchemeDispatcher.ubcInterceptors = (List<Interceptor>) (List) registry.getAll();
    }

    public MainSchemeDispatcher() {
        super();
        synchronized(MainSchemeDispatcher.class) {
            // Runs only while dispatcherClasses is empty, so the table is built once however many
            // instances are made. The class lock stops two constructors from building it at the
            // same time.
            if(MainSchemeDispatcher.firstLevelDispatchers != null
                && MainSchemeDispatcher.dispatcherClasses.isEmpty()) {
                for(SchemeDispatcher dispatcher : MainSchemeDispatcher.firstLevelDispatchers) {
                    // On a duplicate name, release builds keep the first dispatcher and debug
                    // builds throw.
                    if(MainSchemeDispatcher.dispatcherClasses.get(dispatcher.getDispatcherName()) == null) {
                        MainSchemeDispatcher.dispatcherClasses.put(dispatcher.getDispatcherName(), dispatcher.getClass());
                    }
                    else if(debugEnabled2) {
                        throw new IllegalArgumentException("duplicate schemeDispatcher name:" + dispatcher.getDispatcherName());
                    }
                }
            }

            // The interceptors are added only while the chain is empty, so they are not added
            // twice.
            if(MainSchemeDispatcher.ubcInterceptors != null
                && MainSchemeDispatcher.dispatchChain.interceptors.isEmpty()) {
                for(Interceptor interceptor : MainSchemeDispatcher.ubcInterceptors) {
                    MainSchemeDispatcher.dispatchChain.addInterceptor(interceptor);
                }
            }
        }
    }

    public static void preload() {
    }

    @Override
    public Class<? extends SchemeDispatchHandler> findDispatcherClass(String name) {
        return MainSchemeDispatcher.dispatcherClasses.get(name);
    }

    @Override
    public String getDispatcherName() {
        return "dispatcher_not_first_level";
    }

    @Override
    public boolean isValidScheme(Context ctx, ChainRequest request) {
        // Follows the base-class rule: inside and outside sources pass, and any other source
        // passes only in debug builds.
        if (request == null || request.uri == null)
            return false;
        if (TextUtils.equals(request.source, "inside")) {
            return true;
        }
        if (TextUtils.equals(request.source, "outside")) {
            return true;
        }
        return SchemeDispatcher.debugEnabled;
    }

    @Override
    public boolean doDispatch(Context ctx, ChainRequest req, ChainResponse resp) {
        boolean ret = false;
        // tryDispatch reaches this when no handler class answered the segment. Status 302 marks an
        // unhandled action, and tryDispatch turns it into 301 when the segment was not the last
        // one.
        req.result = ResponseBuilder.buildResponse(null, 302);
        return ret;
    }

    @Override
    public boolean dispatch(Context ctx, ChainRequest request, ChainResponse response) {
        boolean ret = false;
        try {
            if (request.uri != null) {
                // With ten or more records the head is dropped unconditionally, so a single caller
                // keeps the queue at ten after the offer. Any exception here is only logged in
                // debug builds and does not stop dispatch.
                if (recentRequests.size() < 10) {
                    SchemeRecord top = recentRequests.peek();
                    // drop the oldest record once it is older than ten minutes
                    boolean needPop = top != null && Math.abs(System.currentTimeMillis() - top.timestamp) > 600000;
                    if (needPop) {
                        recentRequests.poll();
                    }
                } else {
                    recentRequests.poll();
                }
                recentRequests.offer(new SchemeRecord(request.uri.toString(), System.currentTimeMillis()));
            }
        } catch (Exception e) {
            if (MainSchemeDispatcher.debugEnabled2) {
                Log.d(TAG, e.getMessage());
            }
        }
        ChainRequest seniorRequest = null;
        // A senior URI takes over. The request that gets dispatched becomes the senior URI, while
        // a clone of the original without the senior param is kept for a retry if the result is
        // 301 or 302. Removing the param keeps that retry from recursing again through senior.
        if (request.getParam("senior") != null) {
            Uri lastUri = Uri.parse(request.getParam("senior"));
            seniorRequest = request.clone();
            seniorRequest.removeParam("senior");
            request = new ChainRequest(lastUri, request.source);
        }
        String schemeKey = "";
        if (request.uri != null) {
            // Path schemes use the path without its leading slash, unless the path is missing or
            // just "/". Otherwise the key is host plus path; for example, host "a" with path "/b"
            // gives "a/b".
            if (ResponseBuilder.isPathScheme(request.uri)) {
                String path = request.uri.getPath();
                if (path == null || path.length() <= 1) {
                    schemeKey = request.uri.getHost() + request.uri.getPath();
                } else {
                    schemeKey = request.uri.getPath().substring(1);
                }
            } else {
                schemeKey = request.uri.getHost() + request.uri.getPath();
            }
        }
        String redirectedScheme = redirects.get(schemeKey);
        if (redirectedScheme != null) {
            ChainRequest redirectedRequest = request;
            if (redirectedRequest.uri != null && schemeKey != null && redirectedScheme != null) {
                // Every occurrence of the key text in the URI string is replaced. The segments are
                // split again so later segment walks see the new path, but params are not parsed
                // again.
                String switchedUlr = redirectedRequest.uri.toString().replace(schemeKey, redirectedScheme);
                if (!TextUtils.isEmpty(switchedUlr)) {
                    redirectedRequest.uri = Uri.parse(switchedUlr);
                    redirectedRequest.segments = ResponseBuilder.splitPath(redirectedRequest.uri);
                }
            }
        }
        // Interceptors see the request before any handler runs.
        dispatchChain.intercept(ctx, request, response);
        // Works on a clone, so the first-segment lookup leaves the original's index at -1 for
        // tryDispatch below.
        ChainRequest req = request.clone();
        String firstSegment = req.nextSegment(true);
        if (!TextUtils.isEmpty(firstSegment)) {
            SchemeDispatcher dispatcher = this.dispatchers.get(firstSegment);
            if (dispatcher != null) {
                boolean rtn = dispatcher.dispatch(ctx, req, response);
                if (req.result != null) {
                    int code = req.result.optInt("status", -1);
                    // 301 and 302 fall through to the regular dispatch below
                    if (code != 301 && code != 302) {
                        // Only nonzero statuses are pushed to the response here. Either way the
                        // result is copied to the original request, and the handler's return value
                        // ends dispatch.
                        if (code != 0) {
                            ResponseBuilder.applyResponse(response, req, req.result);
                        }
                        request.result = req.result;
                        return rtn;
                    }
                } else if (rtn) {
                    return rtn;
                }
            }
        }
        // Falls back to the static class table through tryDispatch, starting from the first
        // segment.
        if (isValidScheme(ctx, request)) {
            ret = tryDispatch(ctx, request, response);
        } else {
            request.result = ResponseBuilder.buildResponse(null, 401);
        }
        // A failed dispatch retries with the backup URI through a recursive dispatch, so that
        // URI's own senior, redirect and backup handling apply. request is replaced so that its
        // result is used below.
        if (!ret && request.getParam("backup") != null) {
            Uri uri = Uri.parse(request.getParam("backup"));
            ChainRequest bakupRequest = new ChainRequest(uri, req.source);
            ret = dispatch(ctx, bakupRequest, response);
            request = bakupRequest;
        }
        // No status can be both 302 and 301, so the status test always holds. request.result is
        // used whenever it is set, and req.result from the registered dispatcher is used only when
        // request.result is null.
        JSONObject result = req.result;
        if (result != null) {
            if (request.result != null && (result.optInt("status", -1) != 302 || request.result.optInt("status", -1) != 301)) {
                result = request.result;
            }
        } else {
            result = request.result;
        }
        if (!ret || request.result != null) {
            if (result != null) {
                int state = result.optInt("status", -1);
                // For 301 or 302, a request that came with a senior param is retried as the
                // original without it. Otherwise, when upgrade is 1 and the request is not
                // finished, removeParam consumes the flag and event 328 is reported with the
                // scheme.
                if (state == 301 || state == 302) {
                    if (seniorRequest == null) {
                        if (request.getParam("upgrade") != null) {
                            if (request.getParam("upgrade").equals("1")) {
                                Uri seniorUri = request.uri;
                                if (TextUtils.equals(request.removeParam("upgrade"), "1") && !request.finished) {
                                    NovelActivityUtils.getSharedInstance().init(ctx);
                                    JSONObject obj = new JSONObject();
                                    try {
                                        String str;
                                        if (seniorUri == null) {
                                            str = "null";
                                        } else {
                                            str = seniorUri.toString();
                                        }
                                        obj.put("scheme", str);
                                    } catch (JSONException e2) {
                                        e2.printStackTrace();
                                    }
                                    NovelActivityUtils.getSharedInstance().onEvent("328", obj.toString());
                                }
                            }
                        }
                    } else {
                        return dispatch(ctx, seniorRequest, response);
                    }
                }
                // A missing status reads as -1, and zero is not applied either.
                if (state > 0) {
                    ResponseBuilder.applyResponse(response, request, result);
                }
            }
        }
        request.result = result;
        return ret;
    }

    /**
     * Empty names and null dispatchers are ignored; a repeated name replaces the earlier
     * dispatcher.
     */
    public void registerDispatcher(String name, SchemeDispatcher dispatcher) {
        if (!(TextUtils.isEmpty(name) || dispatcher == null)) {
            this.dispatchers.put(name, dispatcher);
        }
    }
}
