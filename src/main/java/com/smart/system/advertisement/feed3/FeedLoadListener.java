/*
 * Takes the UM SDK's feed-load result and posts a FeedSuccessTask or FeedFailureTask to the
 * owner's mainHandler, so the outcome is handled on the main thread.
 */
package com.smart.system.advertisement.feed3;

import android.content.Context;

import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.debug.AdLogger;
import com.umeng.union.UMNativeAD;
import com.umeng.union.api.UMUnionApi;

class FeedLoadListener implements UMUnionApi.AdLoadListener<UMNativeAD> {

    final Context context;
    final UMFeedAd owner;
    final AdRequest request;
    final boolean partner;
    final boolean preload;

    /**
     * UMFeedAd passes its preload flag into local, so partner holds the preload flag and preload
     * holds the local flag; both tasks pass them back in matching slots.
     */
    FeedLoadListener(UMFeedAd owner, Context appContext, AdRequest request, boolean local, boolean preload) {
        this.owner = owner;
        this.partner = local;
        this.preload = preload;
        this.context = appContext;
        this.request = request;
    }

    @Override
    public void onSuccess(UMUnionApi.AdType adType, UMNativeAD umNativeAD) {
        AdLogger.logDebug(UMFeedAd.TAG, "onSuccess ->  " + umNativeAD.getTitle());

        owner.mainHandler.post(new FeedSuccessTask(this, umNativeAD));
    }

    public void onFailure(UMUnionApi.AdType adType, String s) {
        AdLogger.logDebug(UMFeedAd.TAG, "onFailure ->  msg= " + s);
        owner.mainHandler.post(new FeedFailureTask(this, s));
    }
}
