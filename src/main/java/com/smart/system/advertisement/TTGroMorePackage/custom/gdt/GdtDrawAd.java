/*
 * Wraps a NativeUnifiedADData as a mediation custom draw ad that supplies its own non-express
 * layout. The constructor inflates a full-screen layout, gathers its views into a holder and binds
 * the ad data to them in one pass, so the view that getExpressView returns is already populated
 * before render is called. Exposure, click and media callbacks from the ad data are forwarded to
 * the mediation base class through callAdShow, callAdClick and the callVideo methods.
 * mNativeAdData is the shared state: readiness is reported from it, and onDestroy releases it and
 * nulls it on the UI thread.
 */
package com.smart.system.advertisement.TTGroMorePackage.custom.gdt;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw.MediationCustomDrawAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.support.DensityUtils;
import com.smart.system.advertisement.support.ThreadHelper;

import java.util.ArrayList;
import java.util.List;

public class GdtDrawAd extends MediationCustomDrawAd {
    private static final String TAG = "GdtDrawAd";
    /**
     * Set once in the constructor. isReadyCondition reports ready while it is non-null, and
     * onDestroy clears it after calling destroy.
     */
    private NativeUnifiedADData mNativeAdData;
    private View mView;
    /**
     * Selects which list passed to bindAdToView receives the info view's clickable views. It
     * starts as true and is not reassigned in this class, so those views always go to the custom
     * click list.
     */
    private boolean mBindToCustomView = true;
    private VideoOption mVideoOption;
    /**
     * Passed unchanged to callRenderSuccess in render. Nothing here measures the inflated view
     * against these sizes.
     */
    private int mWidth;
    private int mHeight;
    public GdtDrawAd(Context context, NativeUnifiedADData adData, GdtCustomerDraw customerDraw, VideoOption videoOption, int expressViewWidth, int expressViewHeight) {
        this.mNativeAdData = adData;
        mVideoOption = videoOption;
        mWidth = expressViewWidth;
        mHeight = expressViewHeight;

        // Declares the ad as non-express to the mediation base class, and getExpressView supplies
        // the view built below.
        setExpressAd(false);
        // Inflated with a null root and without attaching, so the layout params of the root view
        // are set by whatever later adds mView to a parent.
        mView = LayoutInflater.from(context).inflate(R.layout.activity_gdt_native_unified_ad_full_screen, null, false);
        AdViewHolder adViewHolder = new AdViewHolder();
        adViewHolder.mediaView = mView.findViewById(R.id.gdt_media_view);
        adViewHolder.posterView = mView.findViewById(R.id.img_poster);
        adViewHolder.adContainer = mView.findViewById(R.id.native_ad_container);
        adViewHolder.adInfoView = mView.findViewById(R.id.ad_info_view);

        // All binding happens during construction. By the time the constructor returns, the
        // listeners are already registered on the ad data.
        initADItemView(context, adViewHolder);
    }



    /**
     * Holds the four views looked up in the inflated layout, so initADItemView and setAdListener
     * can share them without repeating the lookups.
     */
    private static class AdViewHolder {
        public MediaView mediaView;
        public ImageView posterView;
        public NativeAdContainer adContainer;
        public NativeADUnifiedAdInfoView adInfoView;
    }

    private void initADItemView(Context context, final AdViewHolder adViewHolder) {

        AdLogger.logDebug(TAG, "initADItemView: ");
        adViewHolder.adInfoView.setAdInfo(mNativeAdData);
        // Pattern type 2 shows the media view and hides the poster, and every other type does the
        // opposite. INVISIBLE rather than GONE keeps the hidden view's space in the layout.
        if (mNativeAdData.getAdPatternType() == 2) {
            adViewHolder.posterView.setVisibility(View.INVISIBLE);
            adViewHolder.mediaView.setVisibility(View.VISIBLE);
        } else {
            adViewHolder.posterView.setVisibility(View.VISIBLE);
            adViewHolder.mediaView.setVisibility(View.INVISIBLE);
        }
        adViewHolder.adInfoView.setVisibility(View.VISIBLE);
        List<View> clickViewList = new ArrayList<>();

        List<View> customClickViewList = new ArrayList<>();
        // Views in customClickViewList are passed to the SDK separately from clickViewList.
        if (mBindToCustomView) {
            customClickViewList.addAll(adViewHolder.adInfoView.getClickableViews());
        } else {
            clickViewList.addAll(adViewHolder.adInfoView.getClickableViews());
        }


        List<ImageView> imageViewList = new ArrayList<>();
        // The poster becomes clickable and receives the image only for pattern types 1 and 4. For
        // any other type imageViewList stays empty, so bindImageViews is skipped.
        if (mNativeAdData.getAdPatternType() == 1
                || mNativeAdData.getAdPatternType() == 4) {
            clickViewList.add(adViewHolder.posterView);
            imageViewList.add(adViewHolder.posterView);
        }
        // 广告标识的位置：容器右下角
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(context, 46),
                DensityUtils.dp2px(context, 14));
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        layoutParams.rightMargin = DensityUtils.dp2px(context, 10);
        layoutParams.bottomMargin = DensityUtils.dp2px(context, 10);

        // The badge layout params and both click lists are handed to the SDK together with the
        // container that wraps the ad's views.
        mNativeAdData.bindAdToView(context, adViewHolder.adContainer, layoutParams,
                clickViewList, customClickViewList);
        if (!imageViewList.isEmpty()) {
            mNativeAdData.bindImageViews(imageViewList, 0);
        }

        // Listeners are attached after bindAdToView. The action label is refreshed once now, and
        // again on each onADStatusChanged.
        setAdListener(adViewHolder, mNativeAdData);
        adViewHolder.adInfoView.updateAdAction(mNativeAdData);
    }

    /**
     * Registers event forwarding on the ad data and, for pattern type 2 only, binds the media view
     * with mVideoOption and a listener that maps playback events onto the base class.
     */
    private void setAdListener(final AdViewHolder adViewHolder, final NativeUnifiedADData adData) {
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                AdLogger.logDebug(TAG, "onADExposed: " + adData.getTitle());
                // This is the only place in the class that reports a show to the mediation layer.
                callAdShow();
            }

            @Override
            public void onADClicked() {
                AdLogger.logDebug(TAG, "onADClicked: " + adData.getTitle());
                callAdClick();
            }

            @Override
            public void onADError(AdError adError) {
                // Errors are only logged here. Nothing is forwarded to the base class.
                AdLogger.logDebug(TAG, "onADError error code :" + adError.getErrorCode() + "  error msg: " + adError.getErrorMsg());
            }

            @Override
            public void onADStatusChanged() {
                // Re-reads the ad data so the action label follows status changes reported by the
                // SDK.
                adViewHolder.adInfoView.updateAdAction(adData);
            }
        });

        // Matches the case where initADItemView made the media view visible. Other pattern types
        // get no media listener.
        if (adData.getAdPatternType() == 2) {
            adData.bindMediaView(adViewHolder.mediaView, mVideoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    AdLogger.logDebug(TAG, "onVideoInit: ");
                }

                @Override
                public void onVideoLoading() {
                    AdLogger.logDebug(TAG, "onVideoLoading: ");
                }

                @Override
                public void onVideoReady() {
                    AdLogger.logDebug(TAG, "onVideoReady ");
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    AdLogger.logDebug(TAG, "onVideoLoaded: ");
                }

                @Override
                public void onVideoStart() {
                    AdLogger.logDebug(TAG, "onVideoStart ");
                    // Undoes the hide done in onVideoCompleted, so the info view comes back and
                    // animates again whenever playback starts.
                    adViewHolder.adInfoView.setVisibility(View.VISIBLE);
                    adViewHolder.adInfoView.playAnim();
                    callVideoStart();
                }

                @Override
                public void onVideoPause() {
                    Log.d(TAG, "onVideoPause: ");
                    callVideoPause();
                }

                @Override
                public void onVideoResume() {
                    Log.d(TAG, "onVideoResume: ");
                    callVideoResume();
                }

                @Override
                public void onVideoCompleted() {
                    AdLogger.logDebug(TAG, "onVideoCompleted: ");
                    // Hides the info view and resets it when playback finishes, before reporting
                    // completion.
                    adViewHolder.adInfoView.setVisibility(View.GONE);
                    adViewHolder.adInfoView.resetUI();
                    callVideoCompleted();
                }

                @Override
                public void onVideoError(AdError adError) {
                    AdLogger.logDebug(TAG, "onVideoError: ");
                    // Passes the SDK error code and message straight to the base class.
                    callVideoError(adError.getErrorCode(), adError.getErrorMsg());
                }

                @Override
                public void onVideoStop() {
                    // Stop and media-view clicks are only logged and are not forwarded to the
                    // mediation layer.
                    AdLogger.logDebug(TAG, "onVideoStop");
                }

                @Override
                public void onVideoClicked() {
                    AdLogger.logDebug(TAG, "onVideoClicked");
                }
            });
        }
    }

    @Override
    public View getExpressView() {
        Log.i(TAG, "getExpressView");
        return mView;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Ready only while the ad data is non-null. After the runnable posted by onDestroy has
        // run, this reports not ready.
        if(mNativeAdData != null){
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        // Destruction is posted to the UI thread, so until that runnable runs the data stays
        // non-null. The null check makes repeated onDestroy calls release the data only once.
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdLogger.logInfo(TAG, "onDestroy");
                if (mNativeAdData != null) {
                    mNativeAdData.destroy();
                    mNativeAdData = null;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    @Override
    public void render() {
        Log.i(TAG, "render");
        // 模拟渲染成功回调
        callRenderSuccess(mWidth, mHeight);
    }
}
