/*
 * Runs on the main thread after AdDataCallback receives a loaded ad. It stores the ad on the host,
 * builds the request config from it and the legal params, and caches it under the host's tag. It
 * then calls showAd, logging any exception instead of throwing it.
 */
package bravelia;

import app.novel.NovelAdData;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import app.novel.readerad.AdCacheManager;

import app.novel.util.NovelAdHelper;

import app.novel.tasks.Logger;

/**
 * Caches received NovelAdData and builds AdRequestParams,
 * then attempts to show the ad view. Catches exceptions.
 */
public class CacheAdDataTask implements Runnable {
    public final AdDataCallback adCallback;
    public final NovelAdData adData;

    public CacheAdDataTask(AdDataCallback callback, NovelAdData data) {
        this.adCallback = callback;
        this.adData = data;
    }

    @Override
    public void run() {
        // The ad is stored first because the config is built from the host's stored copy.
        BraveLiaHost.setAdData(adCallback.host, adData);
        // Book id and slot position fall back to null when no legal params were set.
        BraveLiaHost.setAdConfig(adCallback.host, NovelAdHelper.buildAdModel(
                BraveLiaHost.getAdData(adCallback.host),
                BraveLiaHost.getLegalParams(adCallback.host) != null ? BraveLiaHost.getLegalParams(adCallback.host).bookId : null,
                BraveLiaHost.getLegalParams(adCallback.host) != null ? BraveLiaHost.getLegalParams(adCallback.host).position : null));
        // An empty tag skips the shared cache; a non-empty one replaces any earlier entry under
        // it.
        if (!TextUtils.isEmpty(BraveLiaHost.getAdTag(adCallback.host))) {
            ConcurrentHashMap<String, NovelAdData> adCache = AdCacheManager.getInstance().entries;
            if (adCache != null) {
                adCache.put(BraveLiaHost.getAdTag(adCallback.host),
                        BraveLiaHost.getAdData(adCallback.host));
            }
        }
        // Catching here keeps a rendering failure from escaping the posted task.
        try {
            BraveLiaHost.showAd(adCallback.host);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
}
