// Stand-in for the Pangle (CSJ) download library, which no registry serves: the members the app's ad code calls, no network.
package com.ss.android.download.api.monitor;

public interface ExceptionReporter {
    default void reportError(java.lang.Throwable throwable, java.lang.String message) {  }
}
