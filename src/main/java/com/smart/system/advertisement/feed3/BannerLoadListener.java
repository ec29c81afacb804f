/*
 * Receives the Umeng banner load result and forwards it to the owning BannerFeedAd by posting a
 * task on that loader's mainHandler. It keeps the context, request and video and preload flags
 * from request time, so the posted task reports and renders against the right request.
 */
package com.smart.system.advertisement.feed3;

import android.content.Context;

import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.debug.AdLogger;
import com.umeng.union.UMNativeAD;
import com.umeng.union.api.UMUnionApi;

class BannerLoadListener implements UMUnionApi.AdLoadListener<UMNativeAD> {
    final BannerFeedAd owner;
    final Context context;
    final AdRequest request;
    final boolean isVideo;
    final boolean isPreload;

    BannerLoadListener(BannerFeedAd owner, Context context, AdRequest request, boolean isVideo,boolean isPreload){
        this.owner = owner;
        this.context = context;
        this.request = request;
        this.isVideo = isVideo;
        this.isPreload = isPreload;
    }
    @Override
    public void onSuccess(UMUnionApi.AdType adType, UMNativeAD umNativeAD) {
        AdLogger.logDebug(BannerFeedAd.logTag, "onSuccess ->  " + umNativeAD.getTitle());
        // Posting instead of calling the loader directly keeps statistics, rendering and listener
        // callbacks on the main thread.
        owner.mainHandler.post(new BannerSuccessTask(this, umNativeAD));
    }

    //加载失败的回调
    public void onFailure(UMUnionApi.AdType adType, String msg) {
        AdLogger.logDebug(BannerFeedAd.logTag, "onFailure ->  msg= " + msg);

        // The SDK message is passed through unchanged and paired with a fixed failure code in
        // BannerFailureTask.
        owner.mainHandler.post(new BannerFailureTask(this,msg));
    }
}
