/*
 * Base for scheme dispatchers. dispatch checks the request's source, then tryDispatch moves the
 * cursor one path segment on. If findDispatcherClass names a class for that segment, it is
 * instantiated reflectively and handed the rest of the request. Otherwise the subclass's
 * doDispatch handles the request at this level. A 302 from doDispatch becomes 301 when the
 * unresolved segment was not the last one.
 */
package app.scheme;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;

import app.config.DebugConfig;
import app.config.ResponseBuilder;

public abstract class SchemeDispatcher implements SchemeDispatchHandler {
    public static final boolean debugEnabled = DebugConfig.DEBUG;

    public SchemeDispatcher() {
        super();
        new HashMap<>();
    }

    public abstract boolean doDispatch(Context context, ChainRequest request, ChainResponse response);

    public abstract Class<? extends SchemeDispatchHandler> findDispatcherClass(String name);

    /**
     * A null request or URI fails. Inside and outside sources pass, and any other source passes
     * only in debug builds.
     */
    public boolean isValidScheme(Context ctx, ChainRequest request) {
        boolean validated;
        if(request == null || request.uri == null) {
            validated = false;
        }
        else if (!TextUtils.equals(request.source, "inside")
                && !TextUtils.equals(request.source, "outside")) {
            if (debugEnabled) {
                validated = true;
            } else {
                validated = false;
            }
        } else {
            validated = true;
        }
        return validated;
    }

    public abstract String getDispatcherName();

    public final boolean tryDispatch(Context ctx, ChainRequest request, ChainResponse response) {
        // Advances the request's shared cursor, so a handler created below continues from the next
        // segment.
        String segment = request.nextSegment(true);
        int status = 0;
        if(!TextUtils.isEmpty(segment)) {
            Class<? extends SchemeDispatchHandler> next = this.findDispatcherClass(segment);
            if(next != null) {
                try {
                    // newInstance needs an accessible no-argument constructor. If it fails, the
                    // error is printed and doDispatch runs with status 0.
                    return next.newInstance().dispatch(ctx, request, response);
                } catch(InstantiationException e1) {
                    e1.printStackTrace();
                } catch(IllegalAccessException e2) {
                    e2.printStackTrace();
                }
            }
            else {
                // status ends as 0 when the unresolved segment is the last one, and as 301
                // otherwise. For example, segments [a, b] with "a" unknown give index 0, which is
                // not 1, so 301.
                if(request.index != request.segments.length - 1) {
                }
                else {
                    status = 1;
                }

                if(status != 0) {
                    status = 0;
                }
                else {
                    status = 301;
                }
            }
        }

        boolean dispatched = this.doDispatch(ctx, request, response);
        if(!dispatched && request.result != null && request.result.optInt("status", -1) == 302 && status == 301) {
            try {
                // Stored as a string; optInt parses it back, so readers still see 301.
                request.result.put("status", String.valueOf(301));
            }
            catch(JSONException e) {
                e.printStackTrace();
            }
        }

        return dispatched;
    }

    @Override
    public boolean dispatch(Context ctx, ChainRequest request, ChainResponse response) {
        if(!this.isValidScheme(ctx, request)) {
            request.result = ResponseBuilder.buildResponse(null, 401);
            return false;
        }

        return this.tryDispatch(ctx, request, response);
    }
}
