/*
 * Runs a request and response through named interceptors in the order they were added, stopping at
 * the first that handles it. addInterceptor registers them; intercept returns true if one handled
 * the request, false if none did or one threw.
 */
package app.intercept;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.scheme.ChainRequest;
import app.scheme.ChainResponse;
import app.scheme.DebugFlags;

public final class InterceptChain {

    //--------------------Fields--------------------
    public Map<String, Interceptor> interceptors = Collections.synchronizedMap(new LinkedHashMap<String, Interceptor>());

    //--------------------Mutable--------------------
    public void addInterceptor(final Interceptor interceptor) {
        // A null interceptor is ignored; a repeated name replaces the earlier one but keeps its
        // place in the order.
        if (null != interceptor) {
            interceptors.put(interceptor.getName(), interceptor);
        }
    }

    //--------------------Intercept--------------------
    public boolean intercept(final Context context, final ChainRequest request,
            final ChainResponse response) {
        // The first interceptor that takes the request ends the loop; an exception ends it too.
        try {
            for (final Map.Entry<String, Interceptor> entry : interceptors.entrySet()) {
                final Interceptor interceptor = entry.getValue();
                if (null != interceptor && interceptor.intercept(context, request, response)) {
                    return true;
                }
            }
        } catch (final Exception e) {
            // Errors are logged only when the debug flag is set.
            if (DebugFlags.debug) {
                Log.e("InterceptChain", "error:" + e.getMessage());
            }
        }
        // No interceptor took the request, or one failed.
        return false;
    }
}
