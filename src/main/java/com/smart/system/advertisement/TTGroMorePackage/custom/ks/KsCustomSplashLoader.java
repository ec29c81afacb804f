/*
 * Adapts the Kuaishou splash ad to the mediation custom splash loader. load runs on a pool thread,
 * stores the caller's context and requests one splash ad. The delivered ad is kept in mSplashAd
 * and reported with or without a client-bid price. isReadyCondition checks that ad from the pool
 * with a 500 ms limit. showAd builds the ad view on the UI thread, links click, show, end and skip
 * events to the mediation callbacks and places the view full-size in the container, so it depends
 * on mSplashAd and mContext having been set by an earlier load.
 */
package com.smart.system.advertisement.TTGroMorePackage.custom.ks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.smart.system.advertisement.TTGroMorePackage.custom.gdt.ThreadUtils;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.kssupport.KsSupport;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Custom Kuaishou splash ad loader.
 */
public class KsCustomSplashLoader extends MediationCustomSplashLoader{
    private static final String TAG = "TTMediationSDK";

    /**
     * The loaded Kuaishou splash ad.
     */
    private KsSplashScreenAd mSplashAd;
    /**
     * Context
     */
    private Context mContext;


    /**
     * Determine whether the client handles bidding (bidding type 1).
     */
    public boolean isClientBidding(){
        // Only bidding type 1 makes load pass the eCPM to callLoadSuccess.
        int biddingType = getBiddingType();

        if(biddingType == 1){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Returns whether the ad is ready, waiting at most 500 ms.
     *
     * @return AD_IS_READY // The ad is ready. AD_IS_NOT_READY // The ad is not ready.
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The readiness check runs on the thread pool while the caller waits for it below.
        Future<MediationConstant.AdIsReadyStatus> future = ThreadUtils.runOnThreadPool(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (mSplashAd != null && mSplashAd.isAdEnable()) {
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                }

                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;

            }
        });

        MediationConstant.AdIsReadyStatus adIsReadyStatus;

        try {
            // Waiting longer than 500 ms throws TimeoutException, which, like any other exception,
            // gives AD_IS_NOT_READY. A null result is treated the same way.
            adIsReadyStatus = future.get(500, TimeUnit.MILLISECONDS);
            if (adIsReadyStatus != null) {
                return adIsReadyStatus;
            }else {
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    /**
     * Determine whether to use server-to-server bidding
     */
    public boolean isServerBidding(){
        // Checks for bidding type 2; load itself consults only isClientBidding.
        return getBiddingType() == 2;
    }

    /**
     * Loads the Kuaishou splash ad.
     *
     * @param context              Context
     * @param mediationAdSlot      Ad slot of the mediation request
     * @param serviceConfig        Network configuration, including the network slot ID
     */
    @Override
    public void load(final Context context, AdSlot mediationAdSlot, MediationCustomServiceConfig serviceConfig) {
        // Without the SDK the method returns and no load callback is made.
        if (!KsSupport.getInstance().getKsAvailable()) {
            AdLogger.logDebug(TAG, "未集成KsAdSdk");
            return;
        }

        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // The context is kept for showAd, which needs it to build the splash view.
                mContext = context;
                // Fails with -1 before any request is made when the SDK has no load manager.
                if(KsAdSDK.getLoadManager() == null){
                    callLoadFail(-1, "KsAdSDK未初始化");
                    return;
                }
                long posId;
                try {
                     // A slot ID that does not parse as a long fails the load with -1.
                     posId = Long.parseLong(serviceConfig.getADNNetworkSlotId());
                }catch (Exception e){
                    callLoadFail(-1, "代码位ID不合法");

                    return;
                }

                KsScene scene = new KsScene.Builder(posId)
                        .build();


                AdLogger.logPlain(TAG, "KsCustomSplashLoader loadSplashScreenAd id:"+posId);

                KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                    @Override
                    public void onError(int i, String s) {

                        AdLogger.logPlain(TAG, "KsCustomSplashLoader onError:"+i+"  s:"+s);

                        callLoadFail(i, s);
                    }

                    // No mediation callback is raised here; the outcome comes through
                    // onSplashScreenAdLoad or onError.
                    @Override
                    public void onRequestResult(int i) {

                    }


                    @Override
                    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
                        AdLogger.logPlain(TAG, "KsCustomSplashLoader onSplashScreenAdLoad:"+ad);
                        // A null ad is logged above but leads to neither callLoadSuccess nor
                        // callLoadFail.
                        if(ad!=null) {
                            mSplashAd = ad;
                            // For example, an eCPM of -3 is reported as a bid of 0, while 120.5 is
                            // reported unchanged.
                            if (isClientBidding()) {
                                // negative ecpm is reported as 0
                                double ecmp = ad.getECPM();
                                ecmp = ecmp < 0 ? 0 : ecmp;

                                AdLogger.logPlain(TAG, "ecpm:" + ecmp);
                                callLoadSuccess(ecmp);
                            } else {
                                callLoadSuccess();
                            }

                        }
                    }

                });

            }


        });

    }

    /**
     * Shows the splash ad in the given container.
     *
     * @param adContainer           The ViewGroup container for the splash advertisement.
     */

    @Override
    public void showAd(final ViewGroup adContainer) {
        AdLogger.logPlain(TAG,"KsCustomSplashLoader showAd");
        // Building the view and attaching it to the container change the view hierarchy, so this
        // work is posted to the UI thread.
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                // Does nothing when no ad has loaded or the container is null.
                if(mSplashAd!=null&&adContainer!=null){
                    // Uses the application context of the context stored by load; when none was
                    // stored, null is passed on to getView.
                    Context context = mContext == null ? mContext : mContext.getApplicationContext();

                    // The interaction listener is supplied here rather than at load, so events are
                    // wired only once the view is built.
                    View splashView = mSplashAd.getView(context, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            AdLogger.logPlain(TAG, "KsCustomSplashLoader ks_自定义adaper_onAdClicked");

                            callSplashAdClicked();
                        }

                        // Show errors are logged only and are not passed on to the mediation
                        // layer.
                        @Override
                        public void onAdShowError(int code, String extra) {
                            AdLogger.logPlain(TAG, "KsCustomSplashLoader ks_自定义adaper-onAdShowError");

                        }

                        @Override
                        public void onAdShowStart() {
                            AdLogger.logPlain(TAG, "KsCustomSplashLoader ks_自定义adaper-onAdShowStart");

                            callSplashAdShow();
                        }

                        // The end of the splash is reported to the mediation layer as a dismiss.
                        @Override
                        public void onAdShowEnd() {
                            AdLogger.logPlain(TAG, "KsCustomSplashLoader ks_自定义adaper-onAdShowEnd");

                            callSplashAdDismiss();
                        }

                        // Download-tip dialog events are not passed on.
                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }

                        @Override
                        public void onDownloadTipsDialogCancel() {

                        }

                        @Override
                        public void onSkippedAd() {
                            AdLogger.logPlain(TAG, "KsCustomSplashLoader ks_自定义adaper-onSkippedAd");

                            callSplashAdSkip();
                        }
                    });

                    if (splashView != null) {
                        // Adding a view that already has a parent throws IllegalStateException, so
                        // the view is detached from any old parent first.
                        ViewParent parent = splashView.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(splashView);
                        }

                        // The splash fills the container, and any earlier content in the container
                        // is cleared before the splash view is added.
                        splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        adContainer.removeAllViews();
                        adContainer.addView(splashView);
                    }
                }
            }
         });


    }

}
