/*
 * Callback contract: onReady hands over a ContextProvider, and onFailed reports failure.
 */
package app.ads.base;

import androidx.annotation.NonNull;

public interface AdEventListener {
    void onReady(@NonNull ContextProvider contextProvider);
    void onFailed();
}
