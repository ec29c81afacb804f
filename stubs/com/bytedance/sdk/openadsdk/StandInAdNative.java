// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: each load hands back one plain ad at once (splash, video and reward ads included), no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Each load method calls its listener on the caller's thread before returning, with one ad and
 * never onError, whereas the real SDK loads over the network, reports later and can fail. The
 * AdSlot and the splash timeout are ignored, and fill adds an image with an empty address, so its
 * isValid is false.
 */
class StandInAdNative implements TTAdNative {
    private final Context context;

    StandInAdNative(Context context) {
        this.context = context;
    }

    private static <T extends TTNativeAd> T fill(T ad, AdSlot slot) {
        ad.title = "广告";
        ad.description = "推荐内容";
        ad.images.add(new TTImage(""));
        return ad;
    }

    private List<TTNativeExpressAd> expressAds() {
        List<TTNativeExpressAd> list = new ArrayList<>();
        list.add(new StandInExpressAd(context));
        return list;
    }

    @Override
    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        List<TTFeedAd> list = new ArrayList<>();
        list.add(fill(new TTFeedAd(), slot));
        listener.onFeedAdLoad(list);
    }

    @Override
    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        List<TTDrawFeedAd> list = new ArrayList<>();
        list.add(fill(new TTDrawFeedAd(), slot));
        listener.onDrawFeedAdLoad(list);
    }

    @Override
    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        List<TTNativeAd> list = new ArrayList<>();
        list.add(fill(new TTNativeAd(), slot));
        listener.onNativeAdLoad(list);
    }

    @Override
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        listener.onNativeExpressAdLoad(expressAds());
    }

    @Override
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        listener.onNativeExpressAdLoad(expressAds());
    }

    @Override
    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        listener.onNativeExpressAdLoad(expressAds());
    }

    @Override
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        listener.onSplashLoadSuccess();
        CSJSplashAd ad = new StandInSplashAd(context);
        listener.onSplashRenderSuccess(ad);
    }

    @Override
    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        listener.onSplashAdLoad(new TTSplashAd(context));
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        TTFullScreenVideoAd ad = new StandInFullScreenVideoAd();
        listener.onFullScreenVideoAdLoad(ad);
        listener.onFullScreenVideoCached();
        listener.onFullScreenVideoCached(ad);
    }

    @Override
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        TTRewardVideoAd ad = new TTRewardVideoAd();
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached();
        listener.onRewardVideoCached(ad);
    }
}
