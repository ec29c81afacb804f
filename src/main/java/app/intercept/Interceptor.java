package app.intercept;

import android.content.Context;

import app.scheme.ChainRequest;
import app.scheme.ChainResponse;

/**
 * Sees a scheme request before any dispatcher; returning true ends the dispatch.
 */
public interface Interceptor {
    String getName();

    boolean intercept(Context context, ChainRequest request, ChainResponse response);
}
