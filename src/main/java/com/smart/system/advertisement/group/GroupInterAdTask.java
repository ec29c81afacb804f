/*
 * Reuses the banner group flow and changes only the per-source request, asking each manager for an
 * interstitial; isTaskOver returns the fixed class name.
 */
package com.smart.system.advertisement.group;

import android.content.Context;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.manager.BaseAdManager;

public class GroupInterAdTask extends GroupBannerTask{

    public GroupInterAdTask(Context context, String scene, String configKey, JJAdManager.AdEventListener adListener, AdPosition position) {
        super(context, scene, configKey, adListener, position);
    }

    /**
     * The callback must implement ADBannerListener or the cast throws ClassCastException.
     */
    @Override
    protected void doRequest(BaseAdManager manager, AdConfigData adData, AdResultCallback callback) {
        AdLogger.logDebug("GroupInterAdTask", "requestAd -> adData= " + adData + " this= " + hashCode());

        manager.showInterstitialAd(context, scene, adData, (JJAdManager.ADBannerListener) callback, position);
    }

    @Override
    protected String isTaskOver() {
        return "GroupInterAdTask";
    }
}
