/*
 * Adapts the Kuaishou interstitial ad to the mediation custom-loader contract. load reads the
 * network slot ID and requests an interstitial on a pool thread. It reports the outcome through
 * the inherited callLoadSuccess and callLoadFail methods. The first ad returned is kept in
 * mKsInterstitialAd, which showAd later reads on the UI thread, so showing has an effect only
 * after a successful load. The ad's click, show and close events are passed on to the mediation
 * callbacks, and skip, page dismiss and close all end in the same close call.
 */
package com.smart.system.advertisement.TTGroMorePackage.custom.ks;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.smart.system.advertisement.TTGroMorePackage.custom.gdt.ThreadUtils;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.kssupport.KsSupport;

import java.util.List;

/**
 * 快手插屏广告的自定义适配器
 */
public class KsCustomInterstitialLoader extends MediationCustomInterstitialLoader {
    private static final String TAG = "TTMediationSDK";

    /**
     * Set only by the SDK load callback and read by showAd on the UI thread. It stays null until a
     * non-empty ad list arrives and is replaced by each later successful load.
     */
    private KsInterstitialAd mKsInterstitialAd;

    /**
     * 是否客户端竞价（竞价类型为1）
     */
    public boolean isClientBidding() {
        // Any bidding type other than 1 gives false, and then load reports success without a
        // price.
        int biddingType = getBiddingType();

        if (biddingType == 1) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config) {
        // When KsSupport reports the SDK absent, the method returns without calling
        // callLoadSuccess or callLoadFail, so no load result is reported at all.
        if (!KsSupport.getInstance().getKsAvailable()) {
            AdLogger.logDebug(TAG, "未集成KsAdSdk");
            return;
        }

        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // A null load manager means the SDK is not ready; failing here with code -1 stops
                // the request further down from being made.
                if (KsAdSDK.getLoadManager() == null) {
                    callLoadFail(-1, "KsAdSDK未初始化");
                    return;
                }

                long posId;

                // The slot ID arrives as a string. A value such as "12a" throws
                // NumberFormatException, which is reported as load failure -1.
                try {
                    posId = Long.parseLong(config.getADNNetworkSlotId());
                } catch (Exception e) {
                    callLoadFail(-1, "代码位ID不合法");

                    return;
                }
                KsScene scene = new KsScene.Builder(posId).build();

                AdLogger.logPlain(TAG, "KsCustomInterstitialLoader loadInterstitialAd");

                KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        AdLogger.logPlain(TAG, "KsCustomInterstitialLoader onError   errCode:" + i + "  errMsg:" + s);

                        callLoadFail(i, s);
                    }

                    // No mediation callback is raised here; the outcome arrives through
                    // onInterstitialAdLoad or onError.
                    @Override
                    public void onRequestResult(int i) {

                    }

                    @Override
                    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                        // A null or empty list counts as no fill and is reported as code -2 with
                        // "no data"; otherwise any ads after the first are ignored.
                        if (list != null && list.size() > 0) {
                            //只使用第一个广告
                            mKsInterstitialAd = list.get(0);

                            // Under client bidding the ad's eCPM goes to the mediation layer as
                            // the bid price. For example, an eCPM of -1 is clamped and reported as
                            // 0, while 350.0 is passed unchanged.
                            if (isClientBidding()) {
                                //负的ecpm按0处理
                                double ecmp = mKsInterstitialAd.getECPM();
                                ecmp = ecmp < 0 ? 0 : ecmp;

                                AdLogger.logPlain(TAG, "ecpm:" + ecmp);


                                AdLogger.logPlain(TAG, "KsCustomInterstitialLoader onInterstitialAdLoad  ecpm:" + ecmp);

                                callLoadSuccess(ecmp);
                            } else {
                                AdLogger.logPlain(TAG, "KsCustomInterstitialLoader onInterstitialAdLoad ");

                                callLoadSuccess();
                            }

                            // The listener is attached right after success is reported, before
                            // showAd can display the ad. Three separate SDK events (onPageDismiss,
                            // onSkippedAd, onAdClosed) each end in callInterstitialClosed.
                            mKsInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked() {
                                    AdLogger.logPlain(TAG, "KsCustomInterstitialLoader  onAdClicked");

                                    //点击
                                    callInterstitialAdClick();
                                }

                                @Override
                                public void onPageDismiss() {
                                    AdLogger.logPlain(TAG, "KsCustomInterstitialLoader onPageDismiss");

                                    callInterstitialClosed();
                                }

                                // Video playback events are not passed on to the mediation layer.
                                @Override
                                public void onVideoPlayError(int errCode, int extra) {

                                }

                                @Override
                                public void onVideoPlayEnd() {

                                }

                                @Override
                                public void onVideoPlayStart() {

                                }

                                @Override
                                public void onSkippedAd() {
                                    AdLogger.logPlain(TAG, "KsCustomInterstitialLoader onSkippedAd");

                                    callInterstitialClosed();

                                }

                                @Override
                                public void onAdShow() {
                                    AdLogger.logPlain(TAG, "KsCustomInterstitialLoader onAdShow");

                                    //展示
                                    callInterstitialShow();
                                }

                                @Override
                                public void onAdClosed() {
                                    AdLogger.logPlain(TAG, "KsCustomInterstitialLoader onAdClosed");
                                    //关闭

                                    callInterstitialClosed();

                                }
                            });

                        } else {
                            AdLogger.logPlain(TAG, "KsCustomInterstitialLoader onError   errCode:-2  errMsg:no data");
                            callLoadFail(-2, "no data");
                        }
                    }
                });

            }
        });

    }

    /**
     * 插屏广告展示
     *
     * @param activity
     */
    @Override
    public void showAd(final Activity activity) {
        AdLogger.logInfo(TAG, "KsCustomInterstitialLoader 自定义的showAd");

        // The SDK show call is posted to the UI thread. If no ad has loaded, nothing is shown and
        // no callback fires.
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (mKsInterstitialAd != null) {

                    // Sound is switched on for the video in the shown interstitial.
                    KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                            .videoSoundEnable(true)
                            .build();

                    mKsInterstitialAd.showInterstitialAd(activity, videoPlayConfig);
                }
            }

        });

    }
}
