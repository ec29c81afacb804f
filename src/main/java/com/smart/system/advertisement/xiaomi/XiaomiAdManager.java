package com.smart.system.advertisement.xiaomi;

import com.smart.system.advertisement.manager.UnsupportedAdManager;

/**
 * Manager of the "XIAOMI" partner. The app holds no ad code for this partner, so every load
 * reports that the partner is not supported.
 */
public class XiaomiAdManager extends UnsupportedAdManager {
    /**
     * Volatile for the double-checked creation in getInstance.
     */
    private static volatile XiaomiAdManager instance;

    private XiaomiAdManager() {
        super("XIAOMI");
    }

    public static XiaomiAdManager getInstance() {
        if (instance == null) {
            synchronized (XiaomiAdManager.class) {
                if (instance == null) {
                    instance = new XiaomiAdManager();
                }
            }
        }
        return instance;
    }

    /** The instance if getInstance has created it, else null. */
    public static XiaomiAdManager getExistingInstance() {
        return instance;
    }
}
