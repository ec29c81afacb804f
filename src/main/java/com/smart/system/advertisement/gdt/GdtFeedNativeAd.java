/*
 * Loads native feed ads through NativeUnifiedAD, builds a FeedAdView for each returned item and
 * delivers the batch through loadFeedAdDone. One SDK object and listener are reused across calls
 * until the context, config, listener or posId changes, and that listener closes over the values
 * of the call that built it. Every returned data object is kept in ads so that onResume and
 * onDestroy can resume and destroy it.
 */
package com.smart.system.advertisement.gdt;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.nativead.FeedAdView;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.ArrayList;
import java.util.List;

/**
 *  广点通信息流原生广告
 */

public class GdtFeedNativeAd extends AdBaseLoader {
    private static final String TAG = "d";

    /**
     * Rebuilt only when one of the last* inputs changes; see loadNativeAd.
     */
    private NativeUnifiedAD unifiedAd;
    /**
     * Inputs of the call that built unifiedAd, compared by reference except posId, which is
     * compared by content.
     */
    private Context lastContext;
    private String lastPosId;
    private AdConfigData lastConfig;
    private JJAdManager.ADDrawLoadListener lastListener;
    private boolean loading;
    /**
     * Read by the listener when it fires, so the latest call's flag applies even through a reused
     * older listener.
     */
    private boolean preLoad;


    /**
     * Grows with each successful load and is emptied only by onDestroy.
     */
    private List<NativeUnifiedADData> ads = new ArrayList<>();

    private class MessageHandler extends Handler {
        @Override public void handleMessage(Message msg) {
            if (msg.what == 1) {
                List<NativeUnifiedADData> ads = (List<NativeUnifiedADData>) msg.obj;
            }
        }
    }

    public GdtFeedNativeAd() {
        new MessageHandler();
        preLoad = false;
    }

    @Override
    public void onResume() {
        AdLogger.logDebug(TAG, "onResume ->");
        if (ads != null) {
            for (NativeUnifiedADData ad : ads
                    ) {
                // Resumes every data object this loader has received so far, not only the latest
                // batch.
                ad.resume();
                AdLogger.logDebug(TAG, "onResume -> ad = " + ad.getTitle());
            }
        }
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy ->");
        if (ads != null) {
            for (NativeUnifiedADData ad : ads
                    ) {
                ad.destroy();
                AdLogger.logDebug(TAG, "onDestroy -> ad = " + ad.getTitle());
            }
        }
        // Cleared after destroying so that a later onResume does not touch destroyed objects.
        ads.clear();
    }

    @Override
    public void onPause() {
        AdLogger.logDebug(TAG, "onPause ->");
    }

    /**
     * The SDK object and its listener are rebuilt when context, config, posId or listener change.
     * Otherwise later calls reuse them inside the callbacks, and only count changes.
     */
    public void loadNativeAd(final Context context, final String posId, final int count, final AdConfigData config, final boolean preLoad, final JJAdManager.ADDrawLoadListener
            listener, AdPosition position) {
        AdLogger.logDebug(TAG, "GDTFeedNativeAd ->");

        if (context instanceof Activity) {
            // A finished activity ends the call with a null result and code "0", so the caller
            // still gets an answer.
            if (JJAdManager.isDestroy(((Activity) context))) { // 界面销毁了，刷新广告没必要刷新了
                if (listener != null) {
                    listener.loadAdSuccess(null, config, "0", "isDestory");
                }
                return;
            }
        }

        // Kept in a field because a reused listener cannot see this call's parameter.
        this.preLoad = preLoad; // 记录预加载的标志
        markLoadStart();
        // Always reported as request mode 3, even when preLoad is true.
        AdStatistics.reportAdRequestAdapter(context, config, posId,3);

        // Example: a second call with the same objects and posId but count 5 reuses unifiedAd, and
        // only loadData(5) runs.
        if (unifiedAd == null || context != lastContext || config != lastConfig
                || listener != lastListener || !TextUtils.equals(posId, lastPosId)) {
            lastContext = context;
            lastConfig = config;
            lastListener = listener;
            lastPosId = posId;
            unifiedAd = new NativeUnifiedAD(context, config.partnerPosId, new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> list) {
                    AdLogger.logDebug(TAG, "onADLoaded ->");
                    AdStatistics.reportAdResponseDefault(context,
                            config, posId, true, "0", "success", getRequestDuration());

                    // A null list is still reported as success, but the listener receives nothing.
                    if (list != null) {
                        ads.addAll(list);
                        List<AdBaseView> xMediaNativeADList = new ArrayList<>();
                        for (NativeUnifiedADData nativeUnifiedADData : list
                                ) {
                            FeedAdView feedAdView = new FeedAdView(context, config, posId, GdtFeedNativeAd.this.preLoad);

                            // For each item, rendering by adType comes before binding, video
                            // binding and the download button update.
                            feedAdView.renderAd(nativeUnifiedADData, config.adType);
                            feedAdView.bindNativeAd(context, nativeUnifiedADData);
                            feedAdView.bindVideoAd(nativeUnifiedADData);
                            feedAdView.updateDownloadButton(nativeUnifiedADData);
                            xMediaNativeADList.add(feedAdView);
                            AdLogger.logDebug(TAG, "nativeUnifiedADData patternType = " + nativeUnifiedADData.getAdPatternType());
                        }

                        // A request with no position, built only to carry config, posId and
                        // listener into loadFeedAdDone, which is always told this is a direct load
                        // on a live loader.
                        AdRequest adRequest = new AdRequest.AdRequestBuilder()
                                .withAdConfig(config)
                                .withName(posId)
                                .withPosition((AdPosition)null)
                                .withListener(listener)
                                .build();
                        loadFeedAdDone(context, adRequest, false, xMediaNativeADList, null, false,false);

                        // Only logs each view's visibility; nothing is reported.
                        reportVisibility(xMediaNativeADList);
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    AdLogger.logDebug(TAG, "onNoAd error code: " + adError.getErrorCode() + ", error msg: " + adError.getErrorMsg());
                    loading = false;
                    AdStatistics.reportAdResponseDefault(context, config, posId, false, String.valueOf(adError.getErrorCode()), adError.getErrorMsg(), getRequestDuration());
                    // Failures reach the caller through loadAdSuccess, with a null list and the
                    // SDK's code and message.
                    if (listener != null) {
                        listener.loadAdSuccess(null, config, String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                    }
                }
            });
        }

        unifiedAd.loadData(count);
    }

    private void reportVisibility(List<AdBaseView> list) {
        if(list == null) {
            return;
        }
        int adCount = list.size();
        AdLogger.logDebug(TAG, "getTCFeedNativeAd loadAdSuccess ad count = " + adCount);
        boolean visible;
        for (int i = 0; i < adCount; i++) {
            AdBaseView xMediaNativeAD = list.get(i);
            visible = (xMediaNativeAD.getVisibility() == View.VISIBLE);
            AdLogger.logDebug(TAG, "getTCFeedNativeAd loadAdSuccess visible? = "+ visible);
        }
    }
}
