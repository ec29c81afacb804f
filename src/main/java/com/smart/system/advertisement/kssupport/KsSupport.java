/*
 * Creates one shared instance on first use, with double-checked locking, and records at
 * construction whether the class com.kwad.sdk.api.KsAdSDK can be found; getKsAvailable returns
 * that flag.
 */
package com.smart.system.advertisement.kssupport;

import com.smart.system.advertisement.support.ClassChecker;

public class KsSupport {
    /**
     * volatile so a thread that skips the lock in getInstance never sees a partly built object.
     */
    private static volatile KsSupport instance;
    final boolean ksAvailable = ClassChecker.isClassPresent("com.kwad.sdk.api.KsAdSDK");

    private KsSupport() {
    }

    public static KsSupport getInstance() {
        if (instance == null) {
            synchronized (KsSupport.class) {
                if (instance == null) {
                    instance = new KsSupport();
                }
            }
        }
        return instance;
    }

    public boolean getKsAvailable() {
        return ksAvailable;
    }

}
