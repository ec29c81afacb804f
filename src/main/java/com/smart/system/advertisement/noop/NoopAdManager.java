/*
 * Supplies an ad manager in which every operation has an empty body. It is a singleton created on
 * first use, so a caller can hold a BaseAdManager without any partner SDK behind it.
 * Initialization, loads, shows and lifecycle calls all return at once and never invoke a listener.
 * peekInstance returns the instance only if getInstance has already run, and null otherwise.
 */
package com.smart.system.advertisement.noop;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.manager.BaseAdManager;

/**
 * 空adapter处理
 */
public class NoopAdManager extends BaseAdManager {
    /**
     * volatile so the unlocked null check in getInstance sees a fully constructed object.
     */
    private static volatile NoopAdManager instance;

    private NoopAdManager() {
    }

    public static NoopAdManager getInstance() {
        if (instance == null) {
            synchronized (NoopAdManager.class) {
                if (instance == null) {
                    instance = new NoopAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Never creates the instance; returns null until getInstance has been called once.
     */
    public static NoopAdManager peekInstance() {
        return instance;
    }

    @Override
    public void initSdk(Context context, AdConfigData adConfigData) {

    }

    /**
     * The listener is never called, so a caller waiting on a splash callback gets nothing back
     * from this manager.
     */
    @Override
    public void loadSplashAd(Activity activity, String traceId, ViewGroup splashContainer, AdConfigData data, JJAdManager.LoadSplashListener Listener, boolean isInstance, AdPosition adPosition) {
        // do nothing.
    }

    @Override
    public void loadFeedAd(Context context, String traceId, AdConfigData adConfigData, int index, boolean isExpress, JJAdManager.ADDrawLoadListener Listener, AdPosition adPosition) {

    }

    @Override
    public void loadInterstitialAd(Context context, String traceId, AdConfigData adConfigData, JJAdManager.ADBannerListener Listener, AdPosition adPosition) {

    }

    @Override
    public void loadRewardAd(Context context, String traceId, AdConfigData data, JJAdManager.AdLoadEventListener listener, boolean adPos) {

    }


    @Override
    public void setAppId2(String traceId) {

    }

    @Override
    public void showInterstitialAd(Context context, String traceId, AdConfigData adConfigData, JJAdManager.ADBannerListener Listener, AdPosition adPosition) {

    }

    @Override
    public void destroyAd(String traceId) {

    }

    @Override
    public void trackAdEvent(String traceId) {

    }

}
