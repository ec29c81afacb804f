/*
 * Shows one TTFeedAd from the bytedance open ad SDK inside an inflated feed layout and reports its
 * events through AdStatistics. The constructors inflate the layout and look up the child views.
 * showAd then fills those views according to the ad's image mode. For the modes it accepts, it
 * calls bindData, which registers click handling and sets up the creative button, and then wires
 * the dislike button. bindData also attaches download callbacks when the interaction type is 4.
 * The click, download and video callbacks share mutable fields: adClicked gates the download
 * reports, canShowDownloadTip limits the start report, and videoShowBeginTime pairs recordShowTime
 * with reportVideoDuration. onDestroy nulls the child views, so an instance cannot be shown again
 * afterwards.
 */
package com.smart.system.advertisement.TTADPackage.express;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics.UploadStatisticsManager;
import com.smart.system.advertisement.support.DensityUtils;
import com.smart.system.advertisement.support.NetworkUtils;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.ArrayList;
import java.util.List;

/**
 * mAdConfigData and mFromId are inherited from AdBaseView and are passed to every statistics call
 * here, so they must be set through the theme constructor before any callback fires.
 */
public class FeedAdView extends AdBaseView<TTFeedAd> {
    private static final String TAG = FeedAdView.class.getSimpleName();

    private RelativeLayout titleCreativeLayout;
    private TextView descText;
    private TextView titleText;
    private TextView sourceText;
    private Button creativeButton;
    private ImageView imageView;
    private FrameLayout videoContainer;

    private LinearLayout imageGroup;//组图容器
    private AQuery query;
    private ImageView dislikeButton;
    boolean downloadInProgress; //是否处于下载
    /**
     * Set by the finish and install callbacks and cleared by the active, failed and paused
     * callbacks and by showAd. While it is true, either click callback dismisses the keyguard.
     */
    boolean downloadFinished = false;//是否下载或安装完成
    boolean currentDownloadActive;//下载中
    /**
     * Set by either click callback and not reset by this class, so the download reports with
     * values 1, 2 and 3 are only sent for downloads that follow a click on this view.
     */
    boolean adClicked = false;
    /**
     * Lets the start report fire only once per download run. reportDownloadStart clears it, and
     * the failed and paused callbacks set it again, so a resumed download reports its start a
     * second time.
     */
    private boolean canShowDownloadTip = true;

    private boolean blackTheme = false;

    /**
     * Captured by recordShowTime: 1 when Wi-Fi is connected, 2 otherwise. It is sent together with
     * the measured play duration.
     */
    private int networkType = 0;
    /**
     * -1 means no playback interval is open. reportVideoDuration ignores calls while it is -1 and
     * resets it to -1 after each report.
     */
    private long videoShowBeginTime = -1;

    @Override
    public void destoryViewAddScreenFailed() {
        // Tear-down after a failed add-to-screen is the same as a normal destroy.
        onDestroy();
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy");
        // Listeners are removed before the references are dropped, so the SDK and Android views
        // stop holding callbacks into this instance. After this, showAd would dereference the
        // nulled views, so the instance must not be reused.
        if (creativeButton != null) {
            creativeButton.setOnClickListener(null);
            creativeButton = null;
        }
        if (videoContainer != null) {
            // Clears the SDK video view so it no longer has a parent and can be attached
            // elsewhere.
            videoContainer.removeAllViews();
            videoContainer = null;
        }
        if (dislikeButton != null) {
            dislikeButton.setOnClickListener(null);
            dislikeButton = null;
        }
        if (imageView != null) {
            imageView = null;
        }
        this.setOnClickListener(null);
        removeAllViews();
        // Detaches this view from its container, if it has one, after its own children are
        // removed.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Returns this view when the ad was rendered and bound, or null for image modes 2 and 16 and
     * for any unknown mode; in those cases no click, download or dislike handling is attached. ad
     * must be non-null, because the log lines already call its getters.
     */
    public FeedAdView showAd(TTFeedAd ad, JJAdManager.ADDrawLoadListener adDrawLoadListener, int adrequestid) {
        AdLogger.logDebug(TAG, "" + "showAdView.." + ad.getImageMode() + "titile=" + ad.getTitle());
        AdLogger.logDebug(TAG, "" + "showAdView.." + ad.getImageMode() + "des=" + ad.getDescription());
        AdLogger.logDebug(TAG, "" + "showAdView.." + ad.getImageMode() + "des=" + ad.getSource());

        // Reset so that a click on a reused view does not dismiss the keyguard because of the
        // previous ad's download state.
        downloadFinished = false;

        // Runs before the image-mode check, so the ad is handed to the base class even when showAd
        // later returns null.
        setPartnerAd(ad);

        // Visibility is set in both branches because the view can be reused, and a previous call
        // may have hidden these areas.
        if (isSpecialLayout(adrequestid)) {
            //请求类型为9时隐藏描述和标题按钮区域
            descText.setVisibility(View.GONE);
            titleCreativeLayout.setVisibility(View.GONE);
        } else {
            descText.setVisibility(View.VISIBLE);
            titleCreativeLayout.setVisibility(View.VISIBLE);
        }
        //获取原生广告的素材信息
        if (ad.getImageMode() == 2) {
            // Returns before bindData, so this ad gets no interaction registration at all.
            return null;
        } else if (ad.getImageMode() == 3) {
            //大图
            titleText.setText(ad.getTitle());
            descText.setText(ad.getDescription());
            sourceText.setText(ad.getSource() != null ? ad.getSource() : "广告来源");
            if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
                TTImage image = ad.getImageList().get(0);
                AdLogger.logDebug(TAG, "" + "showAdView.." + ad.getImageMode() + "image.getImageUrl()=" + image.getImageUrl());
                // An invalid first image leaves imageView at whatever visibility it already had,
                // rather than hiding it.
                if (image.isValid()) {
                    // The AQuery lookup resolves the id inside this view's own tree, because query
                    // was created with this as its root.
                    query.id(R.id.iv_listitem_image).image(image.getImageUrl(), false, true);
                    imageView.setVisibility(View.VISIBLE);
                }
            }
            imageGroup.setVisibility(View.GONE);
            videoContainer.setVisibility(View.GONE);
        } else if (ad.getImageMode() == 4) {
            //组图
            titleText.setText(ad.getTitle());
            descText.setText(ad.getDescription());
            sourceText.setText(ad.getSource() != null ? ad.getSource() : "广告来源");
            ad.getIcon();
            imageView.setVisibility(View.GONE);
            videoContainer.setVisibility(View.GONE);
            // With fewer than three images, nothing is loaded and imageGroup keeps its previous
            // visibility.
            if (ad.getImageList() != null && ad.getImageList().size() >= 3) {
                TTImage image1 = ad.getImageList().get(0);
                TTImage image2 = ad.getImageList().get(1);
                TTImage image3 = ad.getImageList().get(2);
                if (image1 != null && image1.isValid()) {
                    query.id(R.id.iv_listitem_image1).image(image1.getImageUrl(), false, true);
                }
                if (image2 != null && image2.isValid()) {
                    query.id(R.id.iv_listitem_image2).image(image2.getImageUrl(), false, true);
                }
                if (image3 != null && image3.isValid()) {
                    query.id(R.id.iv_listitem_image3).image(image3.getImageUrl(), false, true);
                }
                imageGroup.setVisibility(View.VISIBLE);
            }
        } else if (ad.getImageMode() == 5) {
            //视频
            titleText.setText(ad.getTitle());
            descText.setText(ad.getDescription());
            sourceText.setText(ad.getSource() != null ? ad.getSource() : "广告来源");
            ad.getIcon();
            imageView.setVisibility(View.GONE);
            imageGroup.setVisibility(View.GONE);
            videoContainer.setVisibility(View.VISIBLE);
            // Start and continue each open a timing interval; pause and complete each close one
            // and report it. For example, a start followed by a pause, a continue and then
            // completion produces two separate duration reports.
            ad.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                @Override
                public void onVideoLoad(TTFeedAd ttFeedAd) {
                    if (ttFeedAd != null) {
                        AdLogger.logDebug(TAG, "onVideoLoad" + ttFeedAd.getTitle());
                    }
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    AdLogger.logDebug(TAG, "onVideoError" + errorCode + "extraCode" + extraCode);
                }

                @Override
                public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {
                    if (ttFeedAd != null) {
                        AdLogger.logDebug(TAG, "onVideoAdStartPlay" + ttFeedAd.getTitle());
                    }
                    recordShowTime();
                }

                @Override
                public void onVideoAdPaused(TTFeedAd ttFeedAd) {
                    if (ttFeedAd != null) {
                        AdLogger.logDebug(TAG, "onVideoAdPaused" + ttFeedAd.getTitle());
                    }
                    reportVideoDuration(getContext(), mAdConfigData, mFromId);
                }

                @Override
                public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {
                    if (ttFeedAd != null) {
                        AdLogger.logDebug(TAG, "onVideoAdContinuePlay" + ttFeedAd.getTitle());
                    }
                    recordShowTime();
                }

                @Override
                public void onProgressUpdate(long current, long duration) {

                }

                @Override
                public void onVideoAdComplete(TTFeedAd ttFeedAd) {
                    if (ttFeedAd != null) {
                        AdLogger.logDebug(TAG, "onVideoAdComplete" + ttFeedAd.getTitle());
                    }
                    reportVideoDuration(getContext(), mAdConfigData, mFromId);
                }
            });
            if (videoContainer != null) {
                View view = ad.getAdView();
                // A view that already has a parent is not added, because Android throws when a
                // child with a parent is added again. removeAllViews first drops any video from an
                // earlier ad.
                if (view != null && view.getParent() == null) {
                    videoContainer.removeAllViews();
                    videoContainer.addView(view);
                }
            }
        } else if (ad.getImageMode() == 16) {
            return null;
        } else {
            AdLogger.logDebug(TAG, "图片展示样式错误");
            return null;
        }
        // Only reached for modes 3, 4 and 5. Registration must come after the views are filled,
        // and the dislike wiring after that.
        bindData(ad, adDrawLoadListener);
        bindDislikeClick(dislikeButton, ad, adDrawLoadListener);
        return this;
    }

    public FeedAdView(Context context, AdConfigData mAdConfigData, String mFromId, boolean blackTheme) {
        // Chaining to the two-argument constructor inflates the layout and finds the child views
        // first, so the text and background colors below are applied to non-null views.
        this(context, null);
        this.mAdConfigData = mAdConfigData;
        this.mFromId = mFromId;
        this.blackTheme = blackTheme;
        if (blackTheme) {
            titleText.setTextColor(context.getResources().getColor(R.color.blackThemefeedTitleColorBlack));
            descText.setTextColor(context.getResources().getColor(R.color.blackThemefeedDescribColor));
            titleCreativeLayout.setBackgroundColor(context.getResources().getColor(R.color.blackThemefeedCreateBgColorBlack));
        } else {
            titleText.setTextColor(context.getResources().getColor(R.color.feedTitleColorBlack));
            descText.setTextColor(context.getResources().getColor(R.color.feedDescribColorBlack));
            titleCreativeLayout.setBackgroundColor(context.getResources().getColor(R.color.feedCreateBgColorBlack));
        }
    }

    public FeedAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FeedAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // attachToRoot is true, so the layout's views become children of this FrameLayout subclass
        // and findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.tt_feed_ad, this, true);
        query = new AQuery(this);
        creativeButton = findViewById(R.id.btn_listitem_creative);
        titleText = findViewById(R.id.tv_listitem_ad_title);
        descText = findViewById(R.id.tv_listitem_ad_desc);
        sourceText = findViewById(R.id.tv_listitem_ad_source);
        imageGroup = findViewById(R.id.layout_image_group);
        imageView = findViewById(R.id.iv_listitem_image);
        videoContainer = findViewById(R.id.iv_listitem_video);
        dislikeButton = findViewById(R.id.iv_listitem_dislike);
        titleCreativeLayout = findViewById(R.id.ad_title_creative_btn_layout);
    }

    /**
     * Returns true only for request id 9; every other value keeps the standard layout.
     */
    private boolean isSpecialLayout(int adrequestid) {
        if (adrequestid == 9) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 注册点击事件 v必须是 rootview
     *
     * @param ad
     */
    private void bindData(TTFeedAd ad, final JJAdManager.ADDrawLoadListener adDrawLoadListener) {
        AdLogger.logDebug(TAG, "" + "bindData");
        // The whole view is registered as the click area, and only creativeButton as the creative
        // area. Both lists are handed to the SDK, which then reports clicks through the listener
        // below.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(this);
        List<View> creativeViews = new ArrayList<>();
        //如果需要点击图文区域也能进行下载或者拨打电话操作，图文区域的view传入到creativeViews即可
        creativeViews.add(creativeButton);
        ad.registerViewForInteraction(this, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                if (ttNativeAd != null) {
                    AdLogger.logDebug(TAG, "广告" + ttNativeAd.getTitle() + "被创意按钮被点击");
                    AdStatistics.reportAdClick(getContext(), mAdConfigData, mFromId);
                    adClicked = true;
                    // Once a download has finished or installed, a click wakes the device past the
                    // keyguard, presumably so the install or open step can be seen.
                    if (downloadFinished) {
                        DensityUtils.dismissKeyguardIfLocked(getContext());
                    }
                }
            }

            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                if (ttNativeAd != null) {
                    AdLogger.logDebug(TAG, "广告" + ttNativeAd.getTitle() + "被点击");
                    adClicked = true;
                    if (downloadFinished) {
                        DensityUtils.dismissKeyguardIfLocked(getContext());
                    }
                    AdStatistics.reportAdClick(getContext(), mAdConfigData, mFromId);
                }
            }

            @Override
            public void onAdShow(TTNativeAd ttNativeAd) {
                if (ttNativeAd != null) {
                    // The show event is reported through reportAdExceptionDefault, which is the
                    // only impression report made in this class.
                    AdStatistics.reportAdExceptionDefault(getContext(), mAdConfigData, mFromId);
                    AdLogger.logDebug(TAG, "广告" + ttNativeAd.getTitle() + "展示");
                }
            }
        });
        //根据交互类型设置创意按钮
        switch (ad.getInteractionType()) {
            case 4:
                creativeButton.setVisibility(View.VISIBLE);
                bindDownloadListener(ad);
                break;
            case 5:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText("立即拨打");
                break;
            case 3:
            case 2:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText("查看详情");
                break;
            default:
                creativeButton.setVisibility(View.GONE);
                AdLogger.logDebug(TAG, "交互类型异常");
        }
    }

    /**
     * 绑定下载事件
     *
     * @param ad
     */
    private void bindDownloadListener(TTFeedAd ad) {
        ad.setDownloadListener(new TTAppDownloadListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The start report goes out on the first active callback after a click. It is then
                // suppressed until a failure or pause sets canShowDownloadTip again.
                if (adClicked && canShowDownloadTip) {
                    AdLogger.logDebug(TAG, "onDownloadActive --> ");
                    reportDownloadStart(fileName, appName);
                }
                downloadInProgress = true;
                downloadFinished = false;
                currentDownloadActive = true;
                // The button can be null after a dislike, because bindDislikeClick clears it while
                // SDK callbacks may still arrive.
                if (creativeButton != null) {
                    if (totalBytes <= 0L) {
                        creativeButton.setText("0%");
                    } else {
                        // Multiplying before dividing keeps precision in long arithmetic. For
                        // example, 512 of 2048 bytes gives 51200 / 2048 = 25, shown as "25%".
                        // Dividing first would give 0. A total of zero or less shows 0% instead of
                        // dividing by zero.
                        creativeButton.setText(currBytes * 100 / totalBytes + "%");
                    }
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                downloadFinished = false;
                currentDownloadActive = false;
                downloadInProgress = false;
                AdLogger.logDebug(TAG, "onDownloadFailed --> ");
                // Allows a start report to be sent again when the download resumes.
                canShowDownloadTip = true;
                if (creativeButton != null) {
                    creativeButton.setText("重新下载");
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                AdLogger.logDebug(TAG, "onDownloadFinished");
                downloadFinished = true;
                downloadInProgress = false;
                if (creativeButton != null) {
                    creativeButton.setText("点击安装");
                }
                // Both actions depend on a prior click: the keyguard is dismissed, and the
                // download is reported with value 2 together with the app name.
                if (adClicked) {
                    DensityUtils.dismissKeyguardIfLocked(getContext());
                }
                if (adClicked) {
                    AdStatistics.reportAdDownload(getContext(), mAdConfigData, mFromId, 2, appName);
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                downloadFinished = false;
                currentDownloadActive = false;
                downloadInProgress = false;
                AdLogger.logDebug(TAG, "onDownloadPaused");
                // Like the failed case, this re-arms the start report. The button keeps showing
                // the percentage reached, computed the same way as in onDownloadActive.
                canShowDownloadTip = true;
                if (creativeButton != null) {
                    if (totalBytes <= 0L) {
                        creativeButton.setText("0%");
                    } else {
                        creativeButton.setText(currBytes * 100 / totalBytes + "%");
                    }
                }
            }

            @Override
            public void onIdle() {
                if (creativeButton != null) {
                    creativeButton.setText("开始下载");
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                // Set to true here as well, so later clicks on the ad also dismiss the keyguard.
                // The install report with value 3 is only sent after a click.
                downloadFinished = true;
                if (creativeButton != null) {
                    creativeButton.setText("点击打开");
                }
                AdLogger.logDebug(TAG, "onInstalled --> ");
                if (adClicked) {
                    AdStatistics.reportAdDownload(getContext(), mAdConfigData, mFromId, 3, appName);
                }
            }
        });
    }

    private void reportDownloadStart(String pkgName, String appName) {
        // Cleared before reporting, so repeated active callbacks during one download run send only
        // this single report with value 1.
        canShowDownloadTip = false;
        AdStatistics.reportAdDownload(getContext(), mAdConfigData, mFromId, 1, appName);
    }

    private void bindDislikeClick(View view, TTFeedAd ad, final JJAdManager.ADDrawLoadListener listener) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLogger.logDebug(TAG, "dislike  click");
                // Nulling the button makes any later download callbacks skip their text updates on
                // this dismissed view.
                if (creativeButton != null) {
                    creativeButton = null;
                }
                // The close event is reported only when a load listener was supplied. Removing the
                // view through the listener happens first.
                if (listener != null) {
                    listener.removeView(FeedAdView.this);
                    AdStatistics.reportAdClose(getContext(), mAdConfigData, mFromId);
                }
                if (getFeedViewOperateListener() != null) {
                    getFeedViewOperateListener().onRemoveView();
                }
                // Asks the upload manager to flush queued statistics now that this ad has been
                // dismissed.
                UploadStatisticsManager.getInstance(getContext()).uploadIfNeeded();
                downloadInProgress = false;
                // Destroy runs last because the steps above still need getContext, mAdConfigData
                // and this view.
                onDestroy();
            }
        });
    }

    public void recordShowTime() {
        // elapsedRealtime is monotonic and counts time spent in deep sleep, so wall-clock changes
        // do not distort the measured duration.
        videoShowBeginTime = SystemClock.elapsedRealtime();
        networkType = NetworkUtils.isWifiConnected(getContext()) ? 1 : 2;
    }

    public void reportVideoDuration(Context context, AdConfigData configData, String fromId) {
        // Without an open interval, for example on completion right after a pause already reported
        // it, nothing is sent. This prevents counting the same interval twice.
        if (videoShowBeginTime == -1) {
            AdLogger.logDebug("AdStatictis", "VIDEO AD showBeginTime INVALID.");
            return;
        }
        long showEndTime = SystemClock.elapsedRealtime();
        // The duration is sent in milliseconds. For example, a start at 10000 and a pause at 14500
        // report 4500 with the network type captured at the start.
        AdStatistics.reportAdVideo(context, configData, fromId, networkType, showEndTime - videoShowBeginTime);
        // Closes the interval, so the next report needs a new recordShowTime.
        videoShowBeginTime = -1;
    }
}
