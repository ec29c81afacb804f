/*
 * Carries a debug-mode error that SafeRunner rethrows without reporting it.
 */
package com.ss.android.downloadlib.monitor;

public class MonitorException extends RuntimeException{
    public MonitorException(Throwable cause) {
        super(cause);
    }
}
