package com.smart.app.jijia.freenovel.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the feed ads of the list's ad places and keeps the loaded view of each place (at most
 * maxCached places), so a place that scrolls back into view shows its ad again without a load.
 */
public class AdLoader {

    public interface AdLoadCallback {
        /** Returns whether the view was shown; an ad not shown stays cached for its place. */
        boolean onAdLoaded(AdBaseView view);
    }

    private final int maxCached;
    /**
     * Insertion order is the eviction order: the oldest place goes first.
     */
    private final Map<Object, AdBaseView> loaded = new LinkedHashMap<>();

    public AdLoader(int maxCached) {
        this.maxCached = maxCached;
    }

    /**
     * Shows the cached ad of key, or loads one for adId at width x height px (0 = any height).
     */
    public void loadAd(Context context, String posId, String channelId, String adId, int adType, String adScene,
                       final Object key, int width, int height, final AdLoadCallback callback) {
        // A cached ad is handed over without a load. The callback's return value is ignored here.
        AdBaseView cached = loaded.get(key);
        if (cached != null) {
            callback.onAdLoaded(cached);
            return;
        }
        AdPosition.Builder position = new AdPosition.Builder().setWidth(width);
        // A height of 0 or less leaves the height to the ad SDK.
        if (height > 0) {
            position.setHeight(height);
        }
        JJAdManager.getInstance().getFeedAdView(context, "YOUR_AD_APP_SECRET", adId, 1, false, new JJAdManager.ADUnifiedListener() {
            @Override
            public void loadAdSuccess(List<AdBaseView> list) {
                // An empty result calls nothing back, so the place stays empty.
                if (list == null || list.isEmpty()) {
                    return;
                }
                AdBaseView view = list.get(0);
                // Cached before the callback, so an ad the callback declines still serves the
                // place later.
                put(key, view);
                callback.onAdLoaded(view);
            }

            @Override
            public void removeView(AdBaseView baseView) {
                // Removes only the first entry that holds this view.
                loaded.values().remove(baseView);
            }
        }, position.build());
    }

    /**
     * Eviction follows insertion, not use, and a cache hit does not reorder. E.g. with maxCached
     * 2, loading A, B and C evicts A. With maxCached 0 or less, nothing stays cached.
     */
    private void put(Object key, AdBaseView view) {
        loaded.put(key, view);
        while (loaded.size() > maxCached) {
            Object eldest = loaded.keySet().iterator().next();
            loaded.remove(eldest);
        }
    }

    /** Forgets the ad of key (its place left the list). */
    public void releaseAd(Object key) {
        loaded.remove(key);
    }

    /** A plain placeholder that names a failed ad load (shown in debug builds). */
    public static AdBaseView createErrorView(Context context, String text, int width, int height) {
        AdBaseView view = new AdBaseView(context);
        TextView label = new TextView(context);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.LTGRAY);
        // The label takes the given size in pixels.
        view.addView(label, new ViewGroup.LayoutParams(width, height));
        return view;
    }
}
