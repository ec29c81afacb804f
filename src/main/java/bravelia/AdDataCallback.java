package bravelia;

import app.novel.NovelAdData;

import novel.stats.NovelUtils;

import app.novel.tasks.Logger;

import novel.util.ResultCallback;

/**
 * Callback for ad data fetch result.
 * On loaded data, caches ad data, builds ad config, and attempts to show the ad.
 * On empty data or failure, hides the ad root view.
 */
public class AdDataCallback implements ResultCallback<NovelAdData> {
    public final BraveLiaHost host;

    public AdDataCallback(BraveLiaHost host) {
        this.host = host;
    }

    /**
     * Called with the result of fetchAdData, which passes null when the ad pool is empty.
     */
    @Override
    public void onSuccess(NovelAdData result) {
        if (result == null || !result.isLoaded()) {
            Logger.log("braveLia", "！！obtain ad data fail， hide ad 2");
            // View changes go through postToMainThreadSafe because this callback may not run on
            // the main thread.
            NovelUtils.postToMainThreadSafe(new HideAdOnEmptyData(this));
            return;
        }
        // Caching and showing are also posted, so the host fields are written on the main thread.
        NovelUtils.postToMainThreadSafe(new CacheAdDataTask(this, result));
    }

    @Override
    public void onFailure() {
        Logger.log("braveLia", "！！obtain ad data fail， hide ad 1");
        NovelUtils.postToMainThreadSafe(new HideAdOnFirstFailure(this));
    }
}
