/*
 * Loads a banner ad through the JJAdManager singleton and passes each ad event both to
 * AdStatLogger and to an optional BannerAdListener. Every log entry is tagged with the caller's
 * statTag and adId. A "load" event is logged before the request is made. Each later callback logs
 * first and forwards second, so statistics are recorded even when no listener is given. The
 * requested width arrives in dp and is converted to pixels before it goes into the AdPosition.
 */
package com.smart.app.jijia.novel.ad;

import android.content.Context;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

import p0.AdStatLogger;
import com.smart.app.jijia.freenovel.utils.DensityUtil;

public class BannerAdWrapper {
    public static void loadBannerAd(Context context, final String statTag, final String adId, int adWidth, final BannerAdListener listener) {
        // This is logged before the request, so a "load" count exists even if the SDK never calls
        // back.
        AdStatLogger.logBannerEvent(statTag, "load", adId);
        // adWidth is in dp; DensityUtil.dpToPx turns it into pixels for the AdPosition built as
        // the last argument.
        JJAdManager.getInstance().getBannerAdView(context, "YOUR_AD_APP_SECRET", adId, new JJAdManager.AdEventListener() {
            @Override
            public void onADDismissed() {
                AdStatLogger.logBannerEvent(statTag, "onADDismissed", adId);
                if (listener != null) {
                    listener.onDismissed();
                }
            }

            @Override
            public void onADExposure() {
                AdStatLogger.logBannerEvent(statTag, "onADExposure", adId);
                if (listener != null) {
                    listener.onExposure();
                }
            }

            @Override
            public void onAdClick() {
                AdStatLogger.logBannerEvent(statTag, "onAdClick", adId);
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onAdClose() {
                AdStatLogger.logBannerEvent(statTag, "onAdClose", adId);
                if (listener != null) {
                    listener.onClose();
                }
            }

            @Override
            public void onAdLoaded(AdBaseView adBaseView) {
                AdStatLogger.logBannerEvent(statTag, "onAdLoaded", adId);
                if (listener != null) {
                    listener.onLoaded(adBaseView);
                }
            }

            @Override
            public void onError() {
                AdStatLogger.logBannerEvent(statTag, "onError", adId);
                if (listener != null) {
                    listener.onError();
                }
            }
        }, new AdPosition.Builder().setWidth(DensityUtil.dpToPx(context, adWidth)).build());
    }

    /**
     * By default, dismiss, exposure and click do nothing, so a listener may leave them out.
     */
    public static class BannerAdListener {
        public void onDismissed() {
        }

        public void onExposure() {
        }

        public void onClick() {
        }

        // The following callbacks must be overridden by subclasses.
        public void onClose() {
            // `throw null` raises a NullPointerException inside the SDK callback when a listener
            // leaves this method unimplemented.
            throw null;
        }

        public void onLoaded(AdBaseView adBaseView) {
            throw null;
        }

        public void onError() {
            throw null;
        }
    }
}
