/*
 * Requests feed ads through JJAdManager and forwards the resulting list, and any later view
 * removals, to an optional FeedAdListener. Each step is logged with AdStatLogger under the
 * caller's statTag and adId. Width and height arrive in dp and are converted to pixels with the
 * application context rather than the context passed in.
 */
package com.smart.app.jijia.novel.ad;

import android.content.Context;

import com.smart.app.jijia.freenovel.MyApplication;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

import java.util.List;

import p0.AdStatLogger;
import com.smart.app.jijia.freenovel.utils.ListUtils;
import com.smart.app.jijia.freenovel.utils.DensityUtil;

public class FeedAdWrapper {

    public static void loadFeedAd(Context context, final String statTag, int adWidth, int adHeight, final String adId, FeedAdListener listener) {
        AdStatLogger.logFeedEvent(statTag, "load", adId);
        JJAdManager.getInstance().getFeedAdView(context, "YOUR_AD_APP_SECRET", adId, 1, false, new JJAdManager.ADUnifiedListener() {
            @Override
            public void loadAdSuccess(List<AdBaseView> list) {
                // The listener sees the list first, even when it is null or empty. The load
                // outcome is logged only afterwards, so an exception thrown by onLoadSuccess skips
                // the log.
                if (listener != null) {
                    listener.onLoadSuccess(list);
                }
                // A null or empty list is logged as "loadFailure" even though the SDK called
                // loadAdSuccess.
                if (ListUtils.isEmpty(list)) {
                    AdStatLogger.logFeedEvent(statTag, "loadFailure", adId);
                } else {
                    AdStatLogger.logFeedEvent(statTag, "loadSuccess", adId);
                }

            }

            @Override
            public void removeView(AdBaseView adBaseView) {
                AdStatLogger.logFeedEvent(statTag, "removeView", adId);
                if (listener != null) {
                    listener.onRemoveView(adBaseView);
                }
            }
        }, new AdPosition.Builder().setWidth(DensityUtil.dpToPx(MyApplication.getAppContext(), adWidth)).setHeight(DensityUtil.dpToPx(MyApplication.getAppContext(), adHeight)).build());
    }

    public static class FeedAdListener {
        // Must be overridden by subclasses.
        public void onLoadSuccess(List<AdBaseView> list) {
            throw null;
        }

        /**
         * This is optional and does nothing by default.
         */
        public void onRemoveView(AdBaseView adBaseView) {
        }
    }
}
