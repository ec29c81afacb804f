/*
 * Dispatch entry point that each handler class implements; tryDispatch instantiates these
 * reflectively.
 */
package app.scheme;

import android.content.Context;

public interface SchemeDispatchHandler {
    boolean dispatch(Context context, ChainRequest request, ChainResponse response);
}
