/*
 * Shows a native ad as a poster image with a close button, and turns the ad SDK's click, show and
 * download callbacks into statistics reports and listener calls. After construction, showAdView
 * loads the first image and calls registerInteraction, which hooks the poster for clicks and, for
 * download-type ads, calls bindDownloadListener. The boolean fields are shared by these callbacks,
 * so the start, finish and install reports and the keyguard dismissal depend on events that came
 * earlier. Closing the ad, or calling onDestroy, detaches the view and triggers a statistics
 * upload.
 */
package com.smart.system.advertisement.TTADPackage.express;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.statistics.UploadStatisticsManager;
import com.smart.system.advertisement.support.DensityUtils;
import com.smart.system.advertisement.support.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedAdView2 extends AdBaseView {
    private static final String TAG = FeedAdView2.class.getSimpleName();
    private JJAdManager.ADBannerListener adListener;
    private ImageView posterView;
    private ImageButton closeButton;
    private AQuery adQuery;
    /**
     * Set by onDownloadFinished and onInstalled. While it is true, an ad click dismisses the
     * keyguard if the device is locked.
     */
    boolean downloadFinished = false;
    /**
     * True only between onDownloadActive and onDownloadFinished. It gates the download-complete
     * toast, so a finish that comes without an active state first shows no toast.
     */
    boolean downloading = false;
    /**
     * Set by either click path and never cleared in this class. It is required before a finished
     * download dismisses the keyguard and before the install report (status 3) is sent.
     */
    boolean clicked = false;
    /**
     * Starts true so that the first onDownloadActive sends the start report (status 1). It is
     * cleared after that and set again by a pause or a failure. For example, the sequence active,
     * active, paused, active sends status 1 twice.
     */
    boolean reportDownloadStart = true;
    /**
     * Set by onDownloadActive and cleared by a pause, a failure, the close button or a finish.
     * This means at most one finish report (status 2) is sent for each active run.
     */
    boolean pendingInstallReport = false;

    /**
     * Builds the view through the attribute-less constructor chain, then stores the config and
     * source id in inherited fields.
     */
    public FeedAdView2(Context context, AdConfigData mAdConfigData, String mFromId) {
        this(context, null);
        this.mAdConfigData = mAdConfigData;
        this.mFromId = mFromId;
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy");
        if (this.posterView != null) {
            this.posterView.setOnClickListener(null);
            this.posterView = null;
        }
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(null);
            this.closeButton = null;
        }
        downloading = false;
        downloadFinished = false;
        removeAllViews();
        // Removal is skipped when the parent is not a ViewGroup, for example when the view was
        // never attached.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        UploadStatisticsManager.getInstance(getContext()).uploadIfNeeded();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public FeedAdView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedAdView2(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor ends here. It inflates tt_native_inter_ad_view into this view and keeps
     * the poster and close button, which showAdView needs to be non-null.
     */
    public FeedAdView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        AdLogger.logDebug(TAG,"FeedAdView: ");
        LayoutInflater.from(context).inflate(R.layout.tt_native_inter_ad_view, this, true);
        this.adQuery = new AQuery(this);
        this.posterView = findViewById(R.id.img_poster);
        this.closeButton = findViewById(R.id.close_button);
    }

    /**
     * 展示广告
     */
    public void showAdView(TTNativeAd ad, JJAdManager.ADBannerListener adListener, AdConfigData adConfigData, String fromId) {
        // Only the first image in the list is loaded, and only if it is valid. An ad without a
        // valid image still registers its interactions on an empty poster.
        AdLogger.logDebug(TAG, "showAdView callback: " + ad.getTitle());
        this.adListener = adListener;
        posterView.setVisibility(VISIBLE);
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                AdLogger.logDebug(TAG, "showAdView2222 "+ image.getImageUrl());
                // AQuery is asked to skip the memory cache but use the file cache, with no target
                // width and no fallback image. The custom callback replaces AQuery's default
                // binding.
                adQuery.id(R.id.img_poster).image(image.getImageUrl(), false, true, 0, 0, new BitmapAjaxCallback() {
                    @Override
                    protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                        AdLogger.logDebug(TAG, "renderAdUi callback: " + url);
                        // The bitmap is bound only if the poster itself is still VISIBLE when the
                        // load returns.
                        if (iv.getVisibility() == View.VISIBLE) {
                            iv.setImageBitmap(bm);
                        }
                    }
                });
            }
        }
        // Reset for each show, so that a download finished before this call does not make the next
        // click dismiss the keyguard.
        downloadFinished = false;
        registerInteraction(ad, adConfigData, fromId);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the view, reports the close, notifies the listener and flushes statistics
                // before onDestroy tears the view down. Clearing pendingInstallReport means a
                // finish callback arriving later sends no status 2 report.
                setVisibility(GONE);
                if (posterView != null) {
                    posterView = null;
                }
                AdStatistics.reportAdClose(FeedAdView2.this.getContext(), adConfigData, fromId);
                if (adListener != null) {
                    adListener.onAdClose();
                }
                UploadStatisticsManager.getInstance(FeedAdView2.this.getContext()).uploadIfNeeded();
                pendingInstallReport = false;
                onDestroy();
            }
        });
    }

    private void registerInteraction(TTNativeAd ad, AdConfigData adConfigData, String fromId) {
        List<View> clickViewList = new ArrayList<>();
        // The poster serves as both the click view and the creative view. Both click callbacks
        // below handle a click in the same way.
        clickViewList.add(posterView);
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(posterView);
        ad.registerViewForInteraction(this, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    String text = "广告" + ad.getTitle() + "被点击";
                    AdLogger.logInfo(TAG, text);
                    clicked = true;
                    // 点击上报
                    AdStatistics.reportAdClick(getContext(), adConfigData, fromId);
                    if (adListener != null) {
                        adListener.onAdClick();
                    }
                    // If the download already finished, a click dismisses the keyguard when the
                    // device is locked.
                    if (downloadFinished) {
                        DensityUtils.dismissKeyguardIfLocked(getContext());
                    }
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    String text = "广告" + ad.getTitle() + "被创意按钮被点击";
                    AdLogger.logInfo(TAG, text);
                    clicked = true;
                    // 上报点击
                    AdStatistics.reportAdClick(getContext(), adConfigData, fromId);
                    if (adListener != null) {
                        adListener.onAdClick();
                    }
                    if (downloadFinished) {
                        DensityUtils.dismissKeyguardIfLocked(getContext());
                    }
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null) {
                    String text = "广告" + ad.getTitle() + "展示";
                    AdLogger.logInfo(TAG, text);
                    // 广告展示上报
                    AdStatistics.reportAdExceptionDefault(getContext(), adConfigData, fromId);
                    if (adListener != null) {
                        adListener.onADExposure();
                    }
                }
            }
        });
        // Download tracking is bound only for download-type ads. For other ads the download flags
        // never change.
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            bindDownloadListener(ad, fromId, adConfigData);
        }
    }

    private void bindDownloadListener(TTNativeAd ad, String fromId, AdConfigData adConfigData) {
        ad.setDownloadListener(new TTAppDownloadListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Each active callback marks the download as in progress and makes a finish report
                // due. Only the first callback after a start, pause or failure sends status 1.
                downloadFinished = false;
                downloading = true;
                pendingInstallReport = true;
                // 下载开始回报
                if (reportDownloadStart) {
                    AdStatistics.reportAdDownload(getContext(), adConfigData, fromId, 1, appName);
                }
                reportDownloadStart = false;
                AdLogger.logInfo(TAG, "onDownloadActive" + appName);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                downloadFinished = false;
                // A pause re-enables the start report, so resuming counts as a new start, and
                // drops the pending finish report.
                reportDownloadStart = true;
                pendingInstallReport = false;
                AdLogger.logInfo(TAG, "onDownloadPaused" + appName);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                downloadFinished = false;
                reportDownloadStart = true;
                pendingInstallReport = false;
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                AdLogger.logInfo(TAG, "onDownloadFinished" + appName);
                // The finish counts as complete even if no active callback was seen. In that case
                // there is no toast and no status 2 report.
                downloadFinished = true;
                if (downloading) {
                    ToastUtil.showToast(getContext(), appName + FeedAdView2.this.getContext().getResources().getString(R.string.download_complete));
                }
                downloading = false;
                // The keyguard is dismissed only if the user clicked the ad at some point before
                // the finish.
                if (clicked) {
                    DensityUtils.dismissKeyguardIfLocked(getContext());
                }
                // 下载结束回报
                if (pendingInstallReport) {
                    AdStatistics.reportAdDownload(getContext(), adConfigData, fromId, 2, appName);
                }
                pendingInstallReport = false;
            }

            @Override
            public void onIdle() {
                AdLogger.logInfo(TAG, "onIdle");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                AdLogger.logInfo(TAG, "onInstalled" + appName);
                // An install also counts as finished, so a later click dismisses the keyguard. The
                // install report (status 3) needs an earlier click; an install with no click sends
                // nothing.
                downloadFinished = true;
                if (clicked) {
                    // 安装回报
                    AdStatistics.reportAdDownload(getContext(), adConfigData, fromId, 3, appName);
                }
            }
        });
    }
}
