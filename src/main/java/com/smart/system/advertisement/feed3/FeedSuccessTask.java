/*
 * Runs on the main thread after the UM SDK returns one feed ad. It records a success statistic
 * chosen by the owner's and the listener's flags, then wraps the ad in a one-element list for the
 * owner's showCachedAds, which either renders it or caches it.
 */
package com.smart.system.advertisement.feed3;

import com.smart.system.advertisement.statistics2.AdStatistics;
import com.umeng.union.UMNativeAD;

import java.util.ArrayList;
import java.util.List;

class FeedSuccessTask implements Runnable {

    final FeedLoadListener feedListener;
    final UMNativeAD ad;

    FeedSuccessTask(FeedLoadListener feedLoadListener, UMNativeAD umNativeAD) {
        this.feedListener = feedLoadListener;
        this.ad = umNativeAD;
    }

    @Override
    public void run() {
        // The last argument is 3 once the owner is destroyed; otherwise partner, which holds the
        // preload flag, gives 2, preload, which holds the local flag, gives 1, and a plain load
        // uses the default report.
        if (feedListener.owner.destroyed) {
            AdStatistics.reportAdResponseAdapter(feedListener.context, feedListener.request.getAdConfig(), feedListener.request.getName(), true, "0", "success", feedListener.owner.getRequestDuration(), true, 3);
        } else {
            if (feedListener.partner) {
                AdStatistics.reportAdResponseAdapter(feedListener.context, feedListener.request.getAdConfig(), feedListener.request.getName(), true, "0", "success", feedListener.owner.getRequestDuration(), true, 2);
            } else if (feedListener.preload) {
                AdStatistics.reportAdResponseAdapter(feedListener.context, feedListener.request.getAdConfig(), feedListener.request.getName(), true, "0", "success", feedListener.owner.getRequestDuration(), true, 1);
            } else {
                AdStatistics.reportAdResponseDefault(feedListener.context, feedListener.request.getAdConfig(), feedListener.request.getName(), true, "0", "success", feedListener.owner.getRequestDuration());
            }
        }
        List<UMNativeAD> adsSend = new ArrayList<>();
        adsSend.add(ad);
        feedListener.owner.showCachedAds(adsSend, feedListener.context, feedListener.request, true, feedListener.preload, feedListener.partner);

    }
}
