/*
 * Receives the result of a banner request. The JSON is parsed into the loader's item list, then
 * the first non-null item is removed and handed to the listener; a failed request reports no data
 * instead.
 */
package reader.bannerad;

import app.novel.tasks.Logger;

import novel.util.ResultCallback;

import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;

public class BannerDataCallback implements ResultCallback {

    public final BannerDataLoader loader;
    public final BannerLoadListener listener;
    /**
     * Chooses whether parseBanners writes the legal or the illegal preference keys.
     */
    public final boolean legal;

    public BannerDataCallback(BannerDataLoader loader, BannerLoadListener listener, boolean legal) {
        this.loader = loader;
        this.listener = listener;
        this.legal = legal;
    }

    @Override
    public void onSuccess(Object data) {
        // The cast assumes the task delivers a JSONObject; any other type throws here.
        JSONObject object = (JSONObject) data;
        loader.parseBanners(object, legal);
        if (listener == null) {
            return;
        }

        CopyOnWriteArrayList<BannerItem> items = loader.items;
        if (items == null || items.size() <= 0) {
            return;
        }
        // hand the first non-null item to the listener, dropping null entries before it
        boolean hasAd = false;
        // Example: with [null, A, B] the loop drops null, passes A, and leaves [B] for later.
        do {
            if (loader.items.get(0) != null) {
                listener.onAdLoaded(loader.items.remove(0));
                hasAd = true;
                Logger.debug("bannerCountDown", "get data from server: size = " + loader.items.size());
            } else {
                loader.items.remove(0);
            }
        } while (loader.items != null && loader.items.size() > 0 && !hasAd);
    }

    @Override
    public void onFailure() {
        if (listener != null) {
            listener.onNoData();
        }
    }
}
