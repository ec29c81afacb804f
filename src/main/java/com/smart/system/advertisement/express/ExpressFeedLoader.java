/*
 * Requests JJAdSDk express feed ads for one partner position and turns each returned ad into an
 * ExpressFeedAdView. Every outcome reaches the listener through loadAdSuccess. Failures from a
 * destroyed activity, an SDK error or an empty result send a null list with an error code and
 * message. Success sends the built views with code "0" and "success". Request and response
 * statistics are recorded around the SDK call, and the first ad's getAdCp value is stored on the
 * shared config.
 */
package com.smart.system.advertisement.express;

import android.app.Activity;
import android.content.Context;

import com.smart.jjadsdk.JJAdNative;
import com.smart.jjadsdk.JJAdSDk;
import com.smart.jjadsdk.JJAdSlot;
import com.smart.jjadsdk.JJExpressAd;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.ArrayList;
import java.util.List;

public class ExpressFeedLoader extends AdBaseLoader {
    private static final String TAG = "e";

    public void loadFeedAd(final Context context, final String fromId, int width, final AdConfigData data, boolean overlay, final JJAdManager.ADDrawLoadListener listener, AdPosition adPosition) {

        // A destroyed Activity gets an error and no request is made.
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            if (listener != null) {
                // Failures also go through loadAdSuccess, with a null list, code "0" and
                // "isDestory".
                listener.loadAdSuccess(null, data, "0", "isDestory");
            }
            return;
        }
        AdStatistics.reportAdRequestAdapter(context, data, fromId, 3);
        // Only the slot id and style are set; no size is passed to the SDK.
        JJAdSlot mTTAdSlot = new JJAdSlot.Builder()
                .setSlotSid(data.partnerPosId)
                .setAdStyle(data.partnerType)
                .build();
        JJAdSDk.getJJAdNative().loadJJExpressFeedAd(mTTAdSlot, context, new JJAdNative.JJExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                AdLogger.logDebug(TAG, "onError -> code= " + code + ", msg= " + message);
                AdStatistics.reportAdResponseWithCode(context, data, fromId,
                        false, code, message, getRequestDuration());
                if (listener != null) {
                    // The SDK error code is passed on as a string, together with a null list.
                    listener.loadAdSuccess(null, data, String.valueOf(code), message);
                }
            }

            @Override
            public void onJJExpressAdLoaded(List<JJExpressAd> ads) {
                AdLogger.logDebug(TAG, "onNativeExpressAdLoad ->");
                if (ads == null || ads.isEmpty()) {

                    AdLogger.logDebug(TAG, "onNativeExpressAdLoad --> empty datas");

                    // A null or empty list is recorded as a failed response, and the listener gets
                    // a null list with "no data".
                    AdStatistics.reportAdResponseWithCode(context, data, fromId, false, 0, "no data", getRequestDuration());
                    if (listener != null) {
                        listener.loadAdSuccess(null, data, "0", "no data");
                    }

                } else {
                    // Success is recorded once for the batch, and the first ad's getAdCp value is
                    // written into the shared config.
                    AdStatistics.reportAdResponseAdapterCp(context, data, fromId, true, String.valueOf(0), "success", getRequestDuration(), ads.get(0).getAdCp());

                    data.mJJAPICp = ads.get(0).getAdCp();

                    List<AdBaseView> adViews = new ArrayList<>();
                    for (JJExpressAd ad : ads) {
                        ExpressFeedAdView expressFeedAdView = new ExpressFeedAdView(context, data, fromId);
                        ExpressFeedAdView adView = expressFeedAdView.showExpressAd(ad, listener);
                        // Views whose ad is null are dropped, so the list can be shorter than ads.
                        if (adView != null) {
                            AdLogger.logDebug(TAG, "on ExpFeedAdLoaded: success");
                            adViews.add(adView);
                            AdLogger.logDebug(TAG, "on ExpFeedAdLoaded: successend");
                        }
                    }
                    if (listener != null) {
                        // The list is handed over after render has been called on every ad; views
                        // are not rebuilt or reordered after this.
                        listener.loadAdSuccess(adViews, data, String.valueOf(0), "success");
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
