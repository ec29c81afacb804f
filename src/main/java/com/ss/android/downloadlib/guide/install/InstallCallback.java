/*
 * Single-method callback signalled once an operation has completed.
 */
package com.ss.android.downloadlib.guide.install;

public interface InstallCallback {
    void onComplete();
}
