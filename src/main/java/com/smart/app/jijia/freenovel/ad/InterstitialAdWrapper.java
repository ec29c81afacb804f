package com.smart.app.jijia.freenovel.ad;

import android.content.Context;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

import support.ParamRunnable;

/**
 * Loads and preloads the interstitial ad of a scene through JJAdManager; the listener hears each
 * ad event.
 */
public class InterstitialAdWrapper {

    /** Listener with empty defaults, so callers override only the events they need. */
    public static class InterstitialAdListenerAdapter implements JJAdManager.AdEventListener {
        @Override
        public void onAdLoaded(AdBaseView adBaseView) {
        }

        @Override
        public void onAdClose() {
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onError() {
        }

        @Override
        public void onADExposure() {
        }

        @Override
        public void onADDismissed() {
        }
    }

    /**
     * A null listener is replaced by the no-op adapter, so the manager always gets a listener.
     */
    public static void load(Context context, String scene, String adId, @Nullable InterstitialAdListenerAdapter listener) {
        JJAdManager.getInstance().getInterstitialAd(context, "YOUR_AD_APP_SECRET", adId,
                listener != null ? listener : new InterstitialAdListenerAdapter());
    }

    /** adWidth is in pixels; callback hears whether the ad was preloaded. */
    public static void preload(Context context, String scene, String adId, int adWidth, @Nullable final ParamRunnable<Boolean> callback) {
        // callback is null-checked at event time, so passing null only skips the report of true or
        // false.
        JJAdManager.getInstance().preLoadInterstitalAdView(context, "YOUR_AD_APP_SECRET", adId, new JJAdManager.PreLoadAdEventListener() {
            @Override
            public void preLoadedAd(boolean isSuccess) {
                if (callback != null) {
                    callback.call(isSuccess);
                }
            }
        }, new AdPosition.Builder().setWidth(adWidth).build());
    }
}
