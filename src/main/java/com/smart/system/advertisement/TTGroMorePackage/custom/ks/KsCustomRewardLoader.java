/*
 * Adapts the Kuaishou rewarded video ad to the mediation custom rewarded-video loader. load
 * requests an ad from the UI thread, keeps the first result in mKsRewardVideoAd and reports fill
 * with or without a client-bid price. isReadyCondition checks that same field on a pool thread
 * with a 500 ms limit. showAd plays it in the given activity, so showing depends on an earlier
 * successful load. Click, play, skip, error and reward events from the Kuaishou listener go to the
 * matching mediation callbacks, and the reward is reported as a fixed, verified item.
 */
package com.smart.system.advertisement.TTGroMorePackage.custom.ks;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.smart.system.advertisement.TTGroMorePackage.custom.gdt.ThreadUtils;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.kssupport.KsSupport;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * 快手激励视频广告的自定义适配器
 */
public class KsCustomRewardLoader extends MediationCustomRewardVideoLoader {
    private static final String TAG = "KsCustomRewardLoader";


    /**
     * Assigned only in onRewardVideoAdLoad. It is read by isReadyCondition on a pool thread and by
     * showAd.
     */
    private KsRewardVideoAd mKsRewardVideoAd;

    /**
     * 是否客户端竞价（竞价类型为1）
     */
    public boolean isClientBidding() {
        // Only bidding type 1 counts as client bidding; the result decides whether callLoadSuccess
        // carries an eCPM.
        int biddingType = getBiddingType();

        if (biddingType == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 广告是否准备好，最多等待500毫秒
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {

        // The check is submitted to the thread pool and awaited below, so the caller blocks for at
        // most 500 ms.
        Future<MediationConstant.AdIsReadyStatus> future = ThreadUtils.runOnThreadPool(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                // A loaded ad still counts as not ready once the SDK reports it as no longer
                // enabled.
                if (mKsRewardVideoAd!=null&&mKsRewardVideoAd.isAdEnable()) {
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                }

                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;

            }
        });

        MediationConstant.AdIsReadyStatus adIsReadyStatus;

        try {
            // A timeout, an interruption or an exception thrown inside the task all land in the
            // catch. Each of them yields AD_IS_NOT_READY instead of propagating to the caller.
            adIsReadyStatus = future.get(500, TimeUnit.MILLISECONDS);
            if (adIsReadyStatus != null) {
                return adIsReadyStatus;
            } else {
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }

    }

    @Override
    public void load(final Context context, AdSlot adSlot, MediationCustomServiceConfig config) {
        AdLogger.logInfo(TAG, "csjm ks adSlot = " + adSlot);
        AdLogger.logInfo(TAG, "csjm ks serviceConfig = " + config);

        // With the SDK absent the method returns without calling callLoadFail, so no load result
        // is reported.
        if (!KsSupport.getInstance().getKsAvailable()) {
            AdLogger.logDebug(TAG, "未集成KsAdSdk");
            return;
        }

        // Unlike the interstitial and splash loaders, this request is issued from the UI thread.
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Fails with -1 before any request when the SDK has no load manager.
                if (KsAdSDK.getLoadManager() == null) {
                    callLoadFail(-1, "KsAdSDK未初始化");
                    return;
                }

                long posId;

                // A slot ID that is not a valid long, such as "12a", fails the load with code -1.
                try {
                    posId = Long.parseLong(config.getADNNetworkSlotId());
                } catch (Exception e) {
                    callLoadFail(-1, "msg");

                    return;
                }

                KsScene scene = new KsScene.Builder(posId).build();

                KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        //加载失败
                        callLoadFail(errorCode, errorMsg);
                    }

                    // No action is taken here; fill is handled in onRewardVideoAdLoad.
                    @Override
                    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> adList) {

                    }

                    @Override
                    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {

                        // A null or empty list reports -2 with "no data". Otherwise only the first
                        // ad is used and any others are dropped.
                        if (list != null && list.size() > 0) {
                            //只使用第一个广告
                            mKsRewardVideoAd = list.get(0);
                            // For example, an eCPM of -5 becomes 0 before it is passed as the bid
                            // price, while 80.0 is passed unchanged.
                            if (isClientBidding()) {
                                //负的ecpm按0处理
                                double ecmp = mKsRewardVideoAd.getECPM();
                                ecmp = ecmp < 0 ? 0 : ecmp;
                                Log.e(TAG, "ecpm:" + ecmp);
                                callLoadSuccess(ecmp);
                            } else {
                                callLoadSuccess();
                            }
                            // The listener is registered right after success is reported, so it is
                            // in place before showAd can play the ad.
                            mKsRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                                @Override
                                public void onAdClicked() {
                                    //点击回调
                                    callRewardVideoAdClick();
                                }

                                @Override
                                public void onPageDismiss() {
                                    //关闭回调
                                    callRewardVideoAdClosed();


                                }

                                // Playback errors are reported without the Kuaishou error code and
                                // extra values.
                                @Override
                                public void onVideoPlayError(int errCode, int extra) {
                                    callRewardVideoError();
                                }

                                @Override
                                public void onVideoSkipToEnd(long v) {
                                    callRewardVideoSkippedVideo();
                                }

                                @Override
                                public void onVideoPlayEnd() {
                                    callRewardVideoComplete();
                                }

                                // Video start is the point that is reported to the mediation layer
                                // as the ad being shown.
                                @Override
                                public void onVideoPlayStart() {
                                    //展示回调
                                    callRewardVideoAdShow();
                                }

                                // Each verification reports a reward item with amount 0, an empty
                                // name and no custom data, marked as verified. The Kuaishou
                                // callback has no parameters, so there are no reward details to
                                // copy.
                                @Override
                                public void onRewardVerify() {
                                    /**incentive can be granted**/

                                    callRewardVideoRewardVerify(new MediationRewardItem() {
                                        @Override
                                        public float getAmount() {
                                            return 0;
                                        }

                                        @Override
                                        public String getRewardName() {
                                            return "";
                                        }

                                        @Override
                                        public Map<String, Object> getCustomData() {
                                            return null;
                                        }

                                        @Override
                                        public boolean rewardVerify() {
                                            return true;
                                        }
                                    });

                                }


                                // Extra rewards and step rewards are not passed on.
                                @Override
                                public void onExtraRewardVerify(int i) {

                                }

                                @Override
                                public void onRewardStepVerify(int taskType, int currentTaskStatus) {

                                }

                            });


                        } else {

                            callLoadFail(-2, "no data");
                        }

                    }
                });
            }
        });

    }

    @Override
    public void showAd(final Activity activity) {
        AdLogger.logInfo(TAG, "csjm ks show");

        // Reads the ad stored by load, so this must only be called after load has delivered an ad.
        mKsRewardVideoAd.showRewardVideoAd(activity, null);
    }

    /**
     * The lifecycle hooks only write a log line; the loaded ad is left as it is.
     */
    @Override
    public void onDestroy() {
        AdLogger.logDebug("TMe custom", "onDestroy");

    }

    @Override
    public void onPause() {
        AdLogger.logDebug("TMe custom", "onPause");

    }

    @Override
    public void onResume() {
        AdLogger.logDebug("TMe custom", "onResume");

    }

    @Override
    public void receiveBidResult(boolean isWin, double winnerPrice, int loseReason, Map<String, Object> extra) {
        // The base implementation runs first, and this override then adds a log line.
        super.receiveBidResult(isWin, winnerPrice, loseReason, extra);
        AdLogger.logInfo(TAG, "receiveBidResult");
    }
}
