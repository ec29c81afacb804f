/*
 * Loads one banner ad through the SDK's unified banner view and relays its callbacks to the app's
 * banner listener and to ad statistics. loadBanner rejects destroyed activities, then
 * createBannerView tears down any previous view, builds a new one with a listener and wraps it in
 * a BannerAdView before the request starts. When the ad arrives, the listener packs the config, ad
 * id and caller listener into an AdRequest and hands it, with the wrapper, to handleAdLoaded.
 */
package com.smart.system.advertisement.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.nativead.BannerAdView;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.HashMap;
import java.util.Map;

public class GDTBannerAdapter extends AdBaseLoader {
    private static final String TAG = "b";
    /**
     * At most one live banner view per adapter; a new load destroys the previous one first.
     */
    private UnifiedBannerView bannerView;
    /**
     * Read by the receive callback when it fires, so it must be assigned before loadAD is called.
     */
    private BannerAdView bannerWrapper;

    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy ->");
        // Only the SDK view is destroyed; onPause and onResume just log.
        if(bannerView != null)
            bannerView.destroy();
    }

    @Override
    public void onPause() {
        AdLogger.logDebug(TAG, "onPause ->");
    }

    @Override
    public void onResume() {
        AdLogger.logDebug(TAG, "onResume ->");
    }

    public void loadBanner(Context context, final String adId, final AdConfigData src, final JJAdManager.ADBannerListener listener, AdPosition position, boolean isPreload) {
        if(context instanceof Activity){
            // A destroyed Activity fails at once with code "0" and no request is recorded in
            // statistics.
            if(JJAdManager.isDestroy(((Activity) context))){
                if(listener != null){
                    listener.onError(src, "0", "isDestory");
                }
                return;
            }
        }

        // Marks the load start before the request goes out, ahead of the getRequestDuration values
        // the response callbacks report.
        markLoadStart();

        AdStatistics.reportAdRequestAdapter(context, src, adId, 3);
        // The cast expects an Activity, which the manager's banner path ensures; a load is started
        // only after the view and its wrapper are fully built.
        createBannerView((Activity) context, adId, src, listener).loadAD();
    }

    private UnifiedBannerView createBannerView(final Activity activity, final String adId, final AdConfigData src, final JJAdManager.ADBannerListener listener){
        if(bannerView != null)
            bannerView.destroy();

        Map<String, String> extraParams = new HashMap<>();
        extraParams.put("tag_b1", "value_b1");
        extraParams.put("tag_b2", "value_b2");

        // All callbacks close over this call's activity, config, ad id and listener, so each
        // reports against the request that created the view.
        bannerView = new UnifiedBannerView(activity, src.partnerPosId, new UnifiedBannerADListener() {
            @Override
            public void onADClicked() {
                AdLogger.logDebug(TAG, "onADClicked : ");
                AdStatistics.reportAdClick(activity, src, adId);
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onADClosed() {
                AdLogger.logDebug(TAG, "onADClosed");
                AdStatistics.reportAdClose(activity, src, adId);
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onADExposure() {
                AdLogger.logDebug(TAG, "onADExposure");
                AdStatistics.reportAdExceptionDefault(activity, src, adId);
                if (listener != null) {
                    listener.onADExposure();
                }
            }

            @Override
            public void onADLeftApplication() {
                AdLogger.logDebug(TAG, "onADLeftApplication");

            }

            @Override
            public void onADReceive() {
                AdLogger.logDebug(TAG, "onADReceive");
                AdStatistics.reportAdResponseDefault(activity, src, adId, true, "0", "success",getRequestDuration());
                AdRequest adRequest = new AdRequest.AdRequestBuilder()
                        .withAdConfig(src)
                        .withName(adId)
                        .withPosition((AdPosition) null)
                        .withListener(listener)
                        .build();
                // Reports success with code "0", then builds an AdRequest carrying the config, ad
                // id as name, a null position and the caller's listener so handleAdLoaded can
                // deliver the wrapper.
                handleAdLoaded(activity,adRequest,false,bannerWrapper,null,false,false);
            }

            @Override
            public void onNoAD(AdError AdError) {
                AdLogger.logDebug(TAG, String.format("onNoAD, code: %d, msg: %s", Integer.valueOf(AdError.getErrorCode()), AdError.getErrorMsg()));
                // The SDK error code is turned into a string so statistics and the listener get
                // the same code and message.
                AdStatistics.reportAdResponseDefault(activity, src, adId, false, String.valueOf(AdError.getErrorCode()), AdError.getErrorMsg(),getRequestDuration());
                if (listener != null) {
                    listener.onError(src, String.valueOf(AdError.getErrorCode()),AdError.getErrorMsg());
                }
            }
        }, extraParams);
        // The wrapper is created after the view and shows it immediately as visible, before any ad
        // has been received.
        bannerWrapper = new BannerAdView(activity,src,adId);

        bannerWrapper.showAdView(bannerView);

        bannerWrapper.setVisibility(View.VISIBLE);

        return bannerView;
    }
}
