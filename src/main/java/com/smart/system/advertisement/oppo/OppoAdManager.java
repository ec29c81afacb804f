package com.smart.system.advertisement.oppo;

import com.smart.system.advertisement.manager.UnsupportedAdManager;

/**
 * Manager of the "OPPO" partner. The app holds no ad code for this partner, so every load
 * reports that the partner is not supported.
 */
public class OppoAdManager extends UnsupportedAdManager {
    /**
     * Volatile for the double-checked creation in getInstance.
     */
    private static volatile OppoAdManager instance;

    private OppoAdManager() {
        super("OPPO");
    }

    public static OppoAdManager getInstance() {
        if (instance == null) {
            synchronized (OppoAdManager.class) {
                if (instance == null) {
                    instance = new OppoAdManager();
                }
            }
        }
        return instance;
    }

    /** The instance if getInstance has created it, else null. */
    public static OppoAdManager peekInstance() {
        return instance;
    }
}
