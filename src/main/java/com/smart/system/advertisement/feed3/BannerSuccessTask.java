/*
 * Runs on the main thread after a successful banner load: it reports the response to statistics,
 * then wraps the single ad in a list and renders it through BannerFeedAd.showCachedAds.
 */
package com.smart.system.advertisement.feed3;

import com.smart.system.advertisement.statistics2.AdStatistics;
import com.umeng.union.UMNativeAD;

import java.util.ArrayList;
import java.util.List;

class BannerSuccessTask implements Runnable {
    final BannerLoadListener parent;
    final UMNativeAD ad;

    BannerSuccessTask(BannerLoadListener parent, UMNativeAD ad) {
        this.parent = parent;
        this.ad = ad;
    }

    //广告请求成功时的统计方法
    @Override
    public void run() {
        // Same branch order as reportFailure: destroyed comes first and reports type 3, then
        // preload 2, video 1, and otherwise the default report, with code "0" and message
        // "success"; the time argument here is getLoadStartTime.
        if (parent.owner.destroyed) {
            AdStatistics.reportAdResponseAdapter(parent.context, parent.request.getAdConfig(), parent.request.getName(), true, "0", "success",
                    parent.owner.getLoadStartTime(),true,3);
        } else if (parent.isPreload) {
            AdStatistics.reportAdResponseAdapter(parent.context, parent.request.getAdConfig(), parent.request.getName(), true, "0", "success",
                    parent.owner.getLoadStartTime(),true,2);
        } else if (parent.isVideo) {
            AdStatistics.reportAdResponseAdapter(parent.context, parent.request.getAdConfig(), parent.request.getName(), true, "0", "success",
                    parent.owner.getLoadStartTime(),true,1);
        } else {
            AdStatistics.reportAdResponseDefault(parent.context, parent.request.getAdConfig(), parent.request.getName(), true, "0", "success",
                    parent.owner.getLoadStartTime());
        }

       List<UMNativeAD> list = new ArrayList<>();
        list.add(ad);
        // reuseCache is always true on this path, so each view built from it gets
        // setUseCache(false).
        parent.owner.showCachedAds(list,parent.context,parent.request,true,parent.isVideo,parent.isPreload);
    }
}
