/*
 * Loads a native banner through the JadNative singleton and turns the returned data into a
 * JdNativeBannerView for an ADBannerListener. showNativeView reports the request, sizes the image
 * slot and starts the load. The callback then either reports the SDK error or passes the ad to
 * handleAdLoaded, which keeps it for onDestroy, checks its data list and renders the view. Each
 * failure path goes through reportLoadError, which records statistics and calls onError.
 */
package com.smart.system.advertisement.jd;

import android.app.Activity;

import com.jd.ad.sdk.JadNative;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdCallback;
import com.jd.ad.sdk.model.JadNativeSlot;
import com.jd.ad.sdk.model.error.JadError;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.nativead.view.JdNativeBannerView;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.support.DensityUtils;

import java.util.Locale;

public class JdNativeBannerAd extends AdBaseLoader {
    /**
     * Set whenever the SDK returns an ad, even an empty one, so onDestroy can release it.
     */
    private JadNativeAd nativeAd;

    @Override
    public void onDestroy() {
        AdLogger.logDebug("JDNativeBannerAd","onDestroy ->");
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public void onPause() {
        AdLogger.logDebug("JDNativeBannerAd","onPause");
    }

    @Override
    public void onResume() {
        AdLogger.logDebug("JDNativeBannerAd","onResume");
    }

    public void showNativeView(Activity context, final String series, AdConfigData data, JJAdManager.ADBannerListener listener, AdPosition position) {
        AdLogger.logDebug("JDNativeBannerAd","showNativeView ->");
        // A destroyed Activity stops the request before any SDK call, reported with code 0 and
        // message isDestory.
        if(context instanceof Activity && JJAdManager.isDestroy(context)) {
            String msg = "isDestory";
            AdStatistics.reportAdResponseWithCode(context, data, series, false, 0, msg, getRequestDuration());
            if(listener != null) {
                listener.onError(data, "0", msg);
            }
            return;
        }
        AdStatistics.reportAdRequestAdapter(context, data, series, 3);
        // A position width of 0 means unset and falls back to the shorter screen side in dp; the
        // height then follows a 640:100 ratio, e.g. a width of 320dp gives 50dp.
        float adWidth = position.getWidth()!=0 ? position.getWidth() : DensityUtils.px2dp(context, DeviceInfo.getMinScreenSide(context));
        float adHeight = position.getHeight()!=0 ? position.getHeight() : adWidth * 100 / 640;
        String posId = data.getPartnerPosId();
        // Deep links are turned off for this slot, unlike the express feed request.
        JadNativeSlot slot = new JadNativeSlot.Builder()
                // 广告位Id，必填
                .setPlacementId(posId)
                // 自定义图片大小
                .setImageSize(adWidth, adHeight)
                // 跳转外链时是否支持深层链接Deep Link方式请求
                .setSupportDeepLink(false)
                .build();
        // Marks the start right before the load so getRequestDuration measures the SDK request.
        markLoadStart();
        JadNative.getInstance().loadBannerAd(context, slot, new JadNativeAdCallback() {
            @Override
            public void nativeAdDidFail(JadNativeAd ad, JadError error) {
                AdLogger.logDebug("JDNativeBannerAd",String.format(Locale.getDefault(),"nativeAdDidFail -> code= %d, msg= %s", error.getCode(), error.getMessage()));
                JdNativeBannerAd.this.reportLoadError(context, series, data, listener, error.getCode(), error.getMessage());
            }

            @Override
            public void nativeAdDidLoad(JadNativeAd ad) {
                AdLogger.logDebug("JDNativeBannerAd","nativeAdDidLoad ->");
                JdNativeBannerAd.this.handleAdLoaded(context, series, data, ad, listener, position);
            }
        });
        AdLogger.logDebug("JDNativeBannerAd","start load");
    }
    
    private void reportLoadError(Activity activity, String series, AdConfigData data, JJAdManager.ADBannerListener listener, int errorCode, String errorMessage){
        AdStatistics.reportAdResponseDefault(activity, data, series, false, String.valueOf(errorCode), errorMessage, getRequestDuration());
        if(listener != null) {
            listener.onError(data, String.valueOf(errorCode), errorMessage);
        }
    }
    
    private void handleAdLoaded(Activity activity, String series, AdConfigData data, JadNativeAd ad, JJAdManager.ADBannerListener listener, AdPosition position){
        // Stored before the checks so that even an ad that turns out empty is released in
        // onDestroy.
        nativeAd = ad;
        // The response is recorded as successful here; an empty or unrenderable ad then also
        // reports an adempty failure with code 0.
        AdStatistics.reportAdResponseDefault(activity, data, series, true, "0", "success", getRequestDuration());
        if (!hasValidAd(ad)) {
            // 请求返回的广告为空
            reportLoadError(activity, series, data, listener, 0, "adempty");
            return;
        }
        AdLogger.logDebug("JDNativeBannerAd","loadAdComplete ad num= " + ad.getDataList().size());
        // render may return null, which is treated like an empty ad.
        JdNativeBannerView bannerView = new JdNativeBannerView(activity, data, series).render(ad, listener,position);
        if(bannerView == null) {
            reportLoadError(activity, series, data, listener, 0, "adempty");
            return;
        }
        if (listener != null) {
            listener.onAdLoaded(bannerView);
        }
    }
    
    /**
     * Valid only when the ad and its data list are non-null, the list is not empty and its first
     * item is non-null; e.g. a list holding just null fails.
     */
    private boolean hasValidAd(JadNativeAd ad){
        return ad != null && ad.getDataList() != null && !ad.getDataList().isEmpty() && ad.getDataList().get(0) != null;
    }
}
