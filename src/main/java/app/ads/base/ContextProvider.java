/*
 * Single-method abstraction that supplies an Android Context on demand.
 */
package app.ads.base;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
