package com.smart.app.jijia.freenovel;

import android.provider.Settings;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.baidu.searchbox.novelinterface.info.AdResponse;
import com.baidu.searchbox.novelinterface.info.NovelInfo;
import com.smart.app.jijia.freenovel.utils.OAIdUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * The host's side of the embedded reading SDK's callbacks, set at start: the device ids under which
 * the SDK keeps each user's books. The SDK's ad slots get no ad from the host.
 */
public class NovelApiDelegate implements NovelAPIDelegate {

    /**
     * Returns an empty list, never null, so the book store gets no host ads.
     */
    @Override
    public List<AdResponse> onEnterOrRefreshBookStore(List<NovelInfo> novelInfos) {
        return Collections.emptyList();
    }

    /**
     * The reader events and ad view requests below do nothing, so the SDK's ad containers stay
     * empty.
     */
    @Override
    public void enterReader(NovelInfo novelInfo) {
    }

    @Override
    public void quitReader(NovelInfo novelInfo) {
    }

    @Override
    public void onRequestShelfAdView(ViewGroup readerPullAdContainer) {
    }

    @Override
    public void onRequestBannerAdView(ViewGroup adContainer, NovelInfo novelInfo) {
    }

    @Override
    public void onRequestInterstitialAdView(ViewGroup adContainer, NovelInfo novelInfo) {
    }

    @Override
    public void onPreChapterAdStartCountdown(ViewGroup adContainer, int time) {
    }

    @Override
    public void onReaderBackgroundChanged(ViewGroup rootView, ViewGroup adContainer, int color, boolean isNight) {
    }

    @Override
    public void onExternalNightChanged(boolean isNight) {
    }

    @Override
    public void onNotifyImpression(ViewGroup adContainer) {
    }

    @Override
    public JSONObject getSystemIds() {
        JSONObject ids = new JSONObject();
        try {
            // Needs MyApplication's instance to be set before the SDK asks.
            String androidId = Settings.Secure.getString(MyApplication.getInstance().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // cuid is always present, as "" when the Android id is unavailable.
            ids.put("cuid", TextUtils.isEmpty(androidId) ? "" : androidId);
            String oaid = OAIdUtils.getCachedOaid();
            // oaid is sent only when a cached value exists.
            if (!TextUtils.isEmpty(oaid)) {
                ids.put("oaid", oaid);
            }
        } catch (JSONException e) {
            // the keys are fixed strings: put never throws for them
        }
        return ids;
    }
}
