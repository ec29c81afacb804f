/*
 * Requests JJAdSDk express banner ads for one partner position and wraps each returned ad in an
 * ExpressBannerAdView. Request, error and response statistics are recorded around the SDK call,
 * and errors or empty results go to the listener's onError. On success, the first ad's getAdCp
 * value is stored on the shared config. Each view then tells the listener it is ready when its own
 * render succeeds.
 */
package com.smart.system.advertisement.express;

import android.app.Activity;
import android.content.Context;

import com.smart.jjadsdk.JJAdNative;
import com.smart.jjadsdk.JJAdSDk;
import com.smart.jjadsdk.JJAdSlot;
import com.smart.jjadsdk.JJExpressAd;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.ArrayList;
import java.util.List;

public class ExpressBannerLoader extends AdBaseLoader {

    private static final String TAG = "d";

    /**
     * 加载直接调用 sdk 的广告位
     */
    public void loadBannerAd(final Context context, final String fromId, int expectedCount, final AdConfigData data, final boolean selfRender,
                             final JJAdManager.ADBannerListener listener,
                             AdPosition adPosition) {

        // adPosition is dereferenced here and again when building the slot, so it must be
        // non-null.
        AdLogger.logDebug(TAG, "loadExpressListAd -> adPosition= " + adPosition.getWidth() + ", height= " + adPosition.getHeight());
        // A destroyed Activity gets an error and no request is made.
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            if (listener != null) {
                listener.onError(data, "0", "isDestory");
            }
            return;
        }
        AdStatistics.reportAdRequestAdapter(context, data, fromId, 3);

        // The slot takes its id and style from the config's partner fields, a width of 0 and the
        // position's height.
        JJAdSlot adSlot = new JJAdSlot.Builder()
                .setSlotSid(data.partnerPosId)
                .setAdStyle(data.partnerType)
                .setWidth(0)
                .setHeight(adPosition.getHeight())
                .build();

        JJAdSDk.getJJAdNative().loadJJExpressBannerAd(adSlot, context, new JJAdNative.JJExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.logDebug(TAG, "onError -> code= " + code + ", msg= " + message);
                AdStatistics.reportAdResponseWithCode(context, data, fromId, false, code, message, getRequestDuration());
                if (listener != null) {
                    listener.onError(data, String.valueOf(code), message);
                }
            }

            @Override
            public void onJJExpressAdLoaded(List<JJExpressAd> ads) {

                AdLogger.logDebug(TAG, "onNativeExpressAdLoad ->");
                // A null or empty list counts as a failed response with code "0" and message "no
                // data".
                if (ads == null || ads.isEmpty()) {

                    AdLogger.logDebug(TAG, "onNativeExpressAdLoad --> empty datas");

                    AdStatistics.reportAdResponseWithCode(context, data, fromId, false, 0, "no data", getRequestDuration());

                    if (listener != null) {
                        listener.onError(data, "0", "no data");
                    }

                } else {
                    // Success is recorded once for the whole batch using the first ad's getAdCp
                    // value. That value is also written into the config, where later users of the
                    // same AdConfigData see it.
                    AdStatistics.reportAdResponseAdapterCp(context, data, fromId, true, String.valueOf(0), "success", getRequestDuration(), ads.get(0).getAdCp());

                    data.mJJAPICp = ads.get(0).getAdCp();

                    List<ExpressBannerAdView> adViews = new ArrayList<>();
                    for (JJExpressAd ad : ads) {
                        ExpressBannerAdView bannerAdView = new ExpressBannerAdView(context, data, fromId);
                        // The render flag is true only when the config's ad type is 6.
                        boolean isVideoOp = data.getAdType() == 6;
                        // No listener call is made here; each view calls onAdLoaded from its own
                        // render-success callback.
                        ExpressBannerAdView adView = bannerAdView.showExpressAd(ad, listener, isVideoOp);
                        if (adView != null) {
                            AdLogger.logDebug(TAG, "on ExpFeedAdLoaded: success");
                            adViews.add(adView);
                            AdLogger.logDebug(TAG, "on ExpFeedAdLoaded: successend");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Tears down through the SDK's getJJAdNative().destroy(); pause and resume do nothing.
        JJAdSDk.getJJAdNative().destroy();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
