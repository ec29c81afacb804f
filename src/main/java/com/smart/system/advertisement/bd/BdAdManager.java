/*
 * Adapts an ad SDK whose entry class is BDADSDK to BaseAdManager as a lazily created singleton. At
 * construction it checks by reflection whether that class is present, and initSdk initializes the
 * SDK once, only if the check passed. Every load and show method reports an error to its listener
 * at once instead of requesting an ad. The lifecycle-style methods look up an AdBaseLoader by ad
 * id in a weak map and forward resume, pause or destroy to it.
 */
package com.smart.system.advertisement.bd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.video.adsdk.BDADSDK;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.manager.BaseAdManager;

import java.util.Map;
import java.util.WeakHashMap;

public class BdAdManager extends BaseAdManager {

    /**
     * Volatile so the double-checked locking in getInstance never gives another thread a partly
     * constructed manager.
     */
    private static volatile BdAdManager instance;

    /**
     * Evaluated once, before the constructor body runs, so the constructor's log already shows the
     * result and availability never changes afterwards.
     */
    private boolean supportBdSdk = isSdkAvailable();
    private boolean initialized;
    /**
     * Weak keys: an entry can vanish once its ad id string is no longer strongly referenced
     * elsewhere, so lookups may miss without any explicit removal.
     */
    private Map<String, AdBaseLoader> adViews = new WeakHashMap<>();

    private BdAdManager() {
    	AdLogger.logDebug("BdAdManager", "mIsSupportBdSdk = " + supportBdSdk);
    }
    public static BdAdManager getInstance() {
        if (instance == null) {
            synchronized (BdAdManager.class) {
                if (instance == null) {
                    instance = new BdAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized with the initialized flag so concurrent callers run BDADSDK.init at most once.
     * The flag is set only after init returns, so an exception leaves it false and a later call
     * retries. The cast throws ClassCastException if the application context is not an
     * Application.
     */
    private synchronized void initBdSdk(Context context) {
		if (this.supportBdSdk) {
			if (!this.initialized) {
				BDADSDK.init((Application) context.getApplicationContext());
				this.initialized = true;
				AdLogger.logDebug("BdAdManager", "init bd sdk, verson= ");
			}

			AdLogger.logDebug("BdAdManager", "bd --> mInit = " + this.initialized);
		} else
			AdLogger.logDebug("BdAdManager", "bd init unsupported.");
	}

    /**
     * Never creates the manager, so it returns null until getInstance has run.
     */
    public static BdAdManager peekInstance() {
        return instance;
    }
    
    /**
     * Resumes the loader stored under adId, as the log says; unknown ids are ignored.
     */
    @Override
	public void trackAdEvent(String adId) {
		AdLogger.logDebug("BdAdManager", "onResume adId= " + adId);
        AdBaseLoader adView = adViews.get(adId);
        if (adView != null) {
            adView.onResume();
        }
	}

	@Override
	public void initSdk(Context context, AdConfigData config) {
		initBdSdk(context);
	}

	@Override
	public void loadInterstitialAd(Context context, String traceId, AdConfigData bdAdConfig,
			JJAdManager.ADBannerListener bannerListener, AdPosition adPosition) {
		AdLogger.logDebug("BdAdManager", "getBannerAdView -> BD");
		// Fails at once with code e101 without touching the SDK; the other load and show methods
		// below do the same with their own codes.
		notifyBannerError(bannerListener,"e101", bdAdConfig);
	}

	@Override
	public void showInterstitialAd(Context context, String traceId, AdConfigData bdAdConfig,
			JJAdManager.ADBannerListener bannerListener, AdPosition adPosition) {
		AdLogger.logDebug("BdAdManager", "getInterstitialAdView -> BD");
		notifyBannerError(bannerListener,"e100", bdAdConfig);
	}

	@Override
	public void loadFeedAd(Context context, String traceId, AdConfigData bdAdConifg, int adWidth,
			boolean textOnly, JJAdManager.ADDrawLoadListener feedListener, AdPosition adPosition) {
		AdLogger.logDebug("BdAdManager", "getFeedAdView -> BD");
		notifyFeedError(feedListener,"e101", bdAdConifg);
	}

	@Override
	public void loadDrawAd(Context context, String traceId, AdConfigData adConfig, int weight, JJAdManager.DrawAdEventListener eventListener, AdPosition adPosition) {
		notifyDrawAdError(eventListener, "e102", adConfig);
	}

	@Override
	public void loadSplashAd(Activity activity, String traceId, ViewGroup container, AdConfigData adConfigData,
			JJAdManager.LoadSplashListener splashListener, boolean isHorizontal, AdPosition adPosition) {
		notifySplashError(activity, splashListener, "e100");
	}

	@Override
	public void loadRewardAd(Context context, String traceId, AdConfigData bdAdConfig,
			JJAdManager.AdLoadEventListener rewardListener, boolean isVertical) {
		AdLogger.logDebug("BdAdManager", "showRewardAd -> BD");
		notifyRewardError(rewardListener, "e100", bdAdConfig);
	}

    /**
     * Only pauses the loader and keeps the entry, so a later trackAdEvent can resume it.
     */
    @Override
    public void destroyAd(String adId) {
		AdLogger.logDebug("BdAdManager", "onPause adId= " + adId);
        AdBaseLoader adView = adViews.get(adId);
        if (adView != null) {
            adView.onPause();
        }
    }

    /**
     * Destroys the loader and removes its entry, so later calls for that id do nothing.
     */
    @Override
	public void setAppId2(String adId) {
		AdLogger.logDebug("BdAdManager", "onDestroy adId= " + adId);
        AdBaseLoader adView = adViews.get(adId);
        if (adView != null) {
            adView.onDestroy();
            adViews.remove(adId);
        }
	}

    /**
     * A ClassNotFoundException prints its stack trace and returns false, so initBdSdk, the only
     * caller of BDADSDK, skips initialization.
     */
    private boolean isSdkAvailable() {
        try {
            Class.forName("com.baidu.video.adsdk.BDADSDK");
            return true;
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
