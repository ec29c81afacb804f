/*
 * Renders a self-rendered native banner ad: the first valid image from the ad is loaded into the
 * layout's image view, and this whole view is registered with the SDK as both the click and
 * creative area, with a dislike image as the close control. bindNativeAd is the single entry
 * point, forwarding close, click and exposure events to AdStatistics and the ADBannerListener. For
 * download-type ads the shared downloadListener reports download stages 1 to 3, with
 * downloadEnabled limiting the start report to once per active run.
 */
package com.smart.system.advertisement.TTADPackage.express;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics.UploadStatisticsManager;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerAdView extends AdBaseView {
    private static final String TAG = NativeBannerAdView.class.getSimpleName();
    private ImageView dislikeImage;
    /**
     * AQuery bound to this view; used to find the image child by id and load the ad image URL into
     * it.
     */
    private AQuery query;
    /**
     * Gate for the "download started" report: cleared by reportDownloadStart and set back on pause
     * or failure, so each resumed run reports stage 1 once.
     */
    private boolean downloadEnabled = true;

    /**
     * Constructor used from code: chains to the inflating constructor, then stores the config and
     * source id sent with every statistics report.
     */
    public NativeBannerAdView(Context context, AdConfigData mAdConfigData, String mFromId) {
        this(context, null);
        this.mAdConfigData = mAdConfigData;
        this.mFromId = mFromId;
    }

    static String getLogTag() {
        // Used as the log tag inside downloadListener.
        return TAG;
    }

    public NativeBannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeBannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NativeBannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflates tt_native_banner into this view and caches the dislike image, which
        // bindNativeAd uses both as a close button and as the SDK's dislike view.
        LayoutInflater.from(getContext()).inflate(
                R.layout.tt_native_banner, this, true);
        query = new AQuery(this);
        dislikeImage = findViewById(R.id.img_native_dislike);
    }


    /**
     * 横幅广告
     */
    public void bindNativeAd(TTNativeAd ad, final JJAdManager.ADBannerListener listener) {
        // Expects mAdConfigData and mFromId to be set, since every report below sends them.
        AdLogger.logDebug(TAG, "广告" + ad.getTitle());
        // Reports the close, notifies a non-null listener and asks for a statistics upload;
        // removing the view is left to the listener.
        dislikeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdStatistics.reportAdClose(getContext(), mAdConfigData, mFromId);
                if (listener != null) {
                    listener.onAdClose();
                }
                UploadStatisticsManager.getInstance(getContext()).uploadIfNeeded();
            }
        });

        //开始渲染
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            // Only the first image is used, and only when the SDK marks it valid; otherwise the
            // image view keeps what the layout shows.
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                //描述图
                query.id(R.id.iv_native_image).image(image.getImageUrl(), false, true);
            }
        }
        ad.getIcon();

        //检测是否有文件下载功能
        int type = ad.getInteractionType();
        switch (type) {
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                //download
                if (getContext() instanceof Activity) {
                    ad.setActivityForDownloadApp((Activity) getContext());
                }
                //绑定下载状态监听器
                ad.setDownloadListener(downloadListener);
                break;
            // Dial, browser and landing-page ads need no extra setup; any other type is only
            // logged.
            case TTAdConstant.INTERACTION_TYPE_DIAL:
            case TTAdConstant.INTERACTION_TYPE_BROWSER:
            case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
                break;
            default:
                AdLogger.logDebug(TAG, "交互类型异常");

        }
        //可以被点击的View集合
        List<View> clickViewList = new ArrayList<>();
        // This root view is put in both the click list and the creative list.
        clickViewList.add(this);
        //触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(this);
        ad.registerViewForInteraction(this, clickViewList, creativeViewList, dislikeImage, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                // Plain clicks are only recorded in statistics; the listener's onAdClick is called
                // only from onAdCreativeClick.
                if (ad != null) {
                    AdLogger.logDebug(TAG, "广告" + ad.getTitle() + "被点击");
                    AdStatistics.reportAdClick(getContext(), mAdConfigData, mFromId);
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    AdLogger.logDebug(TAG, "广告" + ad.getTitle() + "被创意按钮被点击");
                    AdStatistics.reportAdClick(getContext(), mAdConfigData, mFromId);
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                // Exposure is forwarded to the listener's onADExposure, with the statistics call
                // going to reportAdExceptionDefault.
                if (ad != null) {
                    AdLogger.logDebug(TAG, "广告" + ad.getTitle() + "展示");
                    AdStatistics.reportAdExceptionDefault(getContext(), mAdConfigData, mFromId);
                    if (listener != null) {
                        listener.onADExposure();
                    }
                }
            }
        });

    }

    private void reportDownloadStart(Context context, AdConfigData configData, String fromId, String appName) {
        // Clears the gate before reporting so later progress callbacks of the same run are not
        // counted again.
        downloadEnabled = false;
        // 1: download started
        AdStatistics.reportAdDownload(context, configData, fromId, 1, appName);
    }

    /**
     * Created once per view and attached in bindNativeAd; unlike the express banner, finish and
     * install are reported on every callback, with no check on an active download or a prior
     * click.
     */
    private final TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {
            AdLogger.logDebug(getLogTag(), "onIdle -->");
        }


        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            // Example: active, active, failure, active gives two stage-1 reports: the first and
            // the one after the failure.
            if (downloadEnabled) {
                AdLogger.logDebug(getLogTag(), "onDownloadActive -->");
                reportDownloadStart(getContext(), mAdConfigData, mFromId, appName);
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            AdLogger.logDebug(getLogTag(), "onDownloadPaused -->");
            downloadEnabled = true;
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            AdLogger.logDebug(getLogTag(), "onDownloadFailed -->");
            downloadEnabled = true;
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            AdLogger.logDebug(getLogTag(), "onDownloadFinished -->");
            // 2: download finished
            AdStatistics.reportAdDownload(getContext(), mAdConfigData, mFromId,
                    2, appName);
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            AdLogger.logDebug(getLogTag(), "onInstalled -->");
            // 3: installed
            AdStatistics.reportAdDownload(getContext(), mAdConfigData, mFromId,
                    3, appName);
        }
    };

}
