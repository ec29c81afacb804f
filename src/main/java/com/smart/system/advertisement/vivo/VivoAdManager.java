package com.smart.system.advertisement.vivo;

import com.smart.system.advertisement.manager.UnsupportedAdManager;

/**
 * Manager of the "VIVO" partner. The app holds no ad code for this partner, so every load
 * reports that the partner is not supported.
 */
public class VivoAdManager extends UnsupportedAdManager {
    /**
     * Volatile for the double-checked creation in getInstance.
     */
    private static volatile VivoAdManager instance;

    private VivoAdManager() {
        super("VIVO");
    }

    public static VivoAdManager getInstance() {
        if (instance == null) {
            synchronized (VivoAdManager.class) {
                if (instance == null) {
                    instance = new VivoAdManager();
                }
            }
        }
        return instance;
    }

    /** The instance if getInstance has created it, else null. */
    public static VivoAdManager getExistingInstance() {
        return instance;
    }
}
