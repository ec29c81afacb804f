/*
 * Shows a qq.e unified native ad in an inflated feed layout whose colors are fixed at
 * construction, light or dark. renderAd fills images and text according to the ad's pattern type.
 * bindNativeAd registers the clickable areas and the exposure, click and status listeners, and
 * bindVideoAd attaches the media view for video ads; no call order is enforced. For video,
 * recordVideoStart stamps a start time and network type. reportVideoPlayTime reports the elapsed
 * span and resets the stamp to -1, so each start or resume yields at most one report.
 */
package com.smart.system.advertisement.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.support.NetworkUtils;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.ArrayList;
import java.util.List;

/**
 * gdt feed ad view
 */
public class FeedAdView extends BaseNativeAdView
{
    private static final String TAG = FeedAdView.class.getSimpleName();

    /**
     * This is the SDK container handed to bindAdToView. renderAd makes it visible.
     */
    private NativeAdContainer nativeAdContainer;
    private Button downloadButton;
    private FrameLayout customContainer;
    private MediaView mediaView;
    private ImageView imgPoster;
    private TextView textDesc; // 大图文描述
    private TextView native3imgDesc; //  三小图样式下的广告描述
    private ViewGroup adInfoContainer;
    private ViewGroup threeImgContainer;

    private boolean darkTheme = false;  // false为浅色背景。

    /**
     * This query object is built on this view, so each aQuery.id lookup targets a child of this
     * layout. It loads images asynchronously and sets text.
     */
    protected AQuery aQuery;

    /**
     * It is written together with showBeginTime in recordVideoStart and sent with every play-time
     * report.
     */
    private int networkType = 0; // 播放时的网络类型 1=wifi 2=其它
    private long showBeginTime = -1L; // 广告视频开始播放时间戳   -1 视为无效


    public FeedAdView(Context context, AttributeSet attrs, boolean darkTheme) {
        this(context, attrs, 0, darkTheme);
    }

    /**
     * The config and source id are assigned after inflation. The listeners read them only when an
     * event fires.
     */
    public FeedAdView(Context context, AdConfigData adConfigData, String fromId, boolean darkTheme) {
        this(context, null, darkTheme);
        this.mAdConfigData = adConfigData;
        this.mFromId = fromId;
    }



    public FeedAdView(Context context, AttributeSet attrs, int defStyleAttr, boolean darkTheme) {
        this(context, attrs, defStyleAttr, 0, darkTheme);
    }

    public FeedAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, boolean darkTheme) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.darkTheme = darkTheme;
        aQuery = new AQuery(this);

        LayoutInflater.from(getContext()).inflate(R.layout.gdt_native_feed_ad, this, true);

        downloadButton = (Button) findViewById(R.id.btn_download);
        nativeAdContainer = (NativeAdContainer) findViewById(R.id.native_ad_container);
        customContainer = (FrameLayout) findViewById(R.id.custom_container);
        mediaView = (MediaView) findViewById(R.id.gdt_media_view);
        imgPoster = (ImageView) findViewById(R.id.img_poster);  // 默认隐藏，大图情况下显示
        textDesc = (TextView) findViewById(R.id.text_desc);
        native3imgDesc = (TextView) findViewById(R.id.native_3img_desc);
        threeImgContainer = (ViewGroup) findViewById(R.id.native_3img_ad_container);  // 默认隐藏，3小图时显示
        adInfoContainer = (ViewGroup) findViewById(R.id.ad_info_container);
        // The theme is applied once here and has no setter, so switching between light and dark
        // needs a new view.
        if (this.darkTheme) {
            downloadButton.setBackgroundResource(R.drawable.btn_bg_download_dark);
            downloadButton.setTextColor(context.getResources().getColor(R.color.blackThemefeedDescribColor));
            textDesc.setTextColor(context.getResources().getColor(R.color.blackThemefeedDescribColor));
            native3imgDesc.setTextColor(context.getResources().getColor(R.color.blackThemefeedDescribColor));
            nativeAdContainer.setBackgroundColor(context.getResources().getColor(R.color.blackThemefeedCreateBgColorBlack));
            mediaView.setBackgroundColor(context.getResources().getColor(R.color.blackThemefeedMediaViewBgColor));
        } else {
            downloadButton.setBackgroundResource(R.drawable.btn_bg_download_light);
            downloadButton.setTextColor(context.getResources().getColor(R.color.feedDescribColorBlack));
            textDesc.setTextColor(context.getResources().getColor(R.color.feedDescribColorBlack));
            native3imgDesc.setTextColor(context.getResources().getColor(R.color.feedDescribColorBlack));
            nativeAdContainer.setBackgroundColor(context.getResources().getColor(R.color.blackThemefeedDescribColor));
            mediaView.setBackgroundColor(context.getResources().getColor(R.color.feedMediaViewBgColor));
        }

    }

    /**
     * A new option is built on each call. It requests muted autoplay with the given policy value,
     * a cover image, a progress bar and the detail page, and it disables user playback controls.
     */
    public VideoOption getVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(0);
        builder.setAutoPlayMuted(true);
        builder.setNeedCoverImage(true);
        builder.setNeedProgressBar(true); // 是否需要设置进度条
        builder.setEnableDetailPage(true);
        builder.setEnableUserControl(false);
        VideoOption videoOption = builder.build();
        return videoOption;
    }

    @Override
    public MediaView getmMediaView() {
        return mediaView;
    }


    public void bindNativeAd(final Context context, final NativeUnifiedADData data) {
        // The custom container and the download button are the only regions registered as
        // clickable for the ad.
        List<View> clickableViews = new ArrayList<View>();
        //如需开启自定义点击区域，在此处填充自定义点击区域。
        clickableViews.add(customContainer);
        clickableViews.add(downloadButton);
        data.bindAdToView(context, nativeAdContainer, null, clickableViews);

        data.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                AdLogger.logDebug(TAG, "onADExposed: ");
                AdStatistics.reportAdExceptionDefault(context, mAdConfigData, mFromId);
            }

            @Override
            public void onADClicked() {
                AdLogger.logDebug(TAG, "onADClicked:  clickUrl: ");
                AdStatistics.reportAdClick(context, mAdConfigData, mFromId);
            }

            @Override
            public void onADError(final AdError error) {
                AdLogger.logDebug(TAG, "onADError error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());

            }

            @Override
            public void onADStatusChanged() {
                AdLogger.logDebug(TAG, "onADStatusChanged: ");
                // Each status change relabels the button, so the text follows install state and
                // download progress.
                updateDownloadButton(data);
            }
        });
    }

    public void bindVideoAd(final NativeUnifiedADData data) {
        // 2: 视频
        if (data.getAdPatternType() == 2) {
            // The poster is hidden before binding, so the media view is the visible surface for
            // video. Other pattern types skip this and keep the poster.
            showMediaView();
            VideoOption videoOption = getVideoOption();
            data.bindMediaView(getmMediaView(), videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoLoading() {
                    AdLogger.logDebug(TAG, "onVideoLoading: ");
                }

                @Override
                public void onVideoReady() {
                    AdLogger.logDebug(TAG, "onVideoReady: duration:" + data.getVideoDuration());
                }

                @Override
                public void onVideoStart() {
                    AdLogger.logDebug(TAG, "onVideoStart: duration:" + data.getVideoDuration());
                    // Start and resume both restart the timer, so a resumed stretch is timed from
                    // the resume, not from the first start.
                    recordVideoStart(getContext());
                }

                @Override
                public void onVideoPause() {
                    AdLogger.logDebug(TAG, "onVideoPause: ");
                    // Pause, stop and completion each report the stretch since the last start or
                    // resume. For example, a start at 10,000 ms and a pause at 13,500 ms report
                    // 3,500 ms. A second such event with no start in between finds -1 and only
                    // logs.
                    reportVideoPlayTime(getContext(), mAdConfigData, mFromId);
                }

                @Override
                public void onVideoResume() {
                    AdLogger.logDebug(TAG, "onVideoResume: ");
                    recordVideoStart(getContext());
                }

                @Override
                public void onVideoCompleted() {
                    AdLogger.logDebug(TAG, "onVideoCompleted: ");
                    reportVideoPlayTime(getContext(), mAdConfigData, mFromId);

                }

                @Override
                public void onVideoClicked() {
                    AdLogger.logDebug(TAG, "onVideoClicked");
                }

                @Override
                public void onVideoError(AdError error) {
                    AdLogger.logDebug(TAG, "onVideoError: ");
                }

                @Override
                public void onVideoInit() {
                    AdLogger.logDebug(TAG, "onVideoInit: ");
                }

                @Override
                public void onVideoLoaded(int i) {
                    AdLogger.logDebug(TAG, "onVideoLoaded: ");
                }

                @Override
                public void onVideoStop() {
                    AdLogger.logDebug(TAG, "onVideoStop");
                    reportVideoPlayTime(getContext(), mAdConfigData, mFromId);
                }
            });
        }
    }

    /*
     * 渲染广告界面
     */
    public void renderAd(NativeUnifiedADData data, int layout) {
        // Layout value 9 hides both the download button and the app name and description area;
        // every other value shows them.
        nativeAdContainer.setVisibility(VISIBLE);

        if (shouldHideDownloadButton(layout)) {
            downloadButton.setVisibility(View.GONE);  // 下载指引 hide
            adInfoContainer.setVisibility(View.GONE);  // App 名称 and 描述 hide
        } else {
            downloadButton.setVisibility(View.VISIBLE);  // 下载指引 visible
            adInfoContainer.setVisibility(View.VISIBLE);  // App 名称 and 描述 visible
        }

        int patternType = data.getAdPatternType();
        AdLogger.logDebug(TAG, "renderAdUi: patternType = " + patternType);
        // 广告类型分类: 1: 单图 ;2: 视频; 3: 三小图; 4: 橱窗;
        if (patternType == 1 || patternType == 2) {  //  单图、视频
            // The poster loads asynchronously, and the callback sets the bitmap only if the image
            // view is still visible when loading ends. A poster hidden by showMediaView therefore
            // never receives it.
            aQuery.id(R.id.img_poster)
                    .image(data.getImgUrl(), false, true, 0, 0, new BitmapAjaxCallback() {
                        @Override protected void callback(final String url, final ImageView iv,
                                                          final Bitmap bm,
                                                          final AjaxStatus status) {
                            AdLogger.logDebug(TAG, String.format(
                                    "renderAdUi callback iv shown= %b, this shown= %b, url= %s",
                                    iv.getVisibility() == View.VISIBLE,
                                    FeedAdView.this.getVisibility() == View.VISIBLE, url));
                            if (iv.getVisibility() == View.VISIBLE) {
                                iv.setImageBitmap(bm);
                            }
                        }
                    });

            aQuery.id(R.id.text_desc).text(data.getDesc());
            AdLogger.logDebug(TAG, String.format(
                    "renderAdUi title= %s, desc= %s, icon= %s, img= %s", data.getTitle(),
                    data.getDesc(), data.getIconUrl(), data.getImgUrl()));
        } else if (patternType == 3) {
            // The image list must hold at least three URLs, because get(2) on a shorter list
            // throws before any text is set.
            threeImgContainer.setVisibility(VISIBLE);
            aQuery.id(R.id.img_1).image(data.getImgList().get(0), false, true);
            aQuery.id(R.id.img_2).image(data.getImgList().get(1), false, true);
            aQuery.id(R.id.img_3).image(data.getImgList().get(2), false, true);

            aQuery.id(R.id.native_3img_desc).text(data.getDesc());
            AdLogger.logDebug(TAG,
                    String.format("renderAdUi111 title= %s, desc= %s, img1= %s, img2= %s, img3= %s",
                            data.getTitle(), data.getDesc(), data.getImgList().get(0),
                            data.getImgList().get(1), data.getImgList().get(2)));
        } else if (patternType == 4) {  // 橱窗样式 取消处理
            // For this style the poster is cleared and only the description is shown. Pattern
            // types outside 1 to 4 get no image or text, only the visibility changes above.
            aQuery.id(R.id.img_poster).clear();
            aQuery.id(R.id.text_desc).text(data.getDesc());
            AdLogger.logDebug(TAG,
                    String.format("renderAdUi222 title= %s, desc= %s, img= %s", data.getTitle(),
                            data.getDesc(), data.getImgUrl()));
        }

    }

    public void showMediaView() {
        // The poster and the media view are swapped so only one of them occupies the slot.
        imgPoster.setVisibility(View.GONE);
        mediaView.setVisibility(View.VISIBLE);
    }

    public void updateDownloadButton(NativeUnifiedADData data) {
        // Non-app ads never look at app status, so their label stays fixed whatever the status is.
        if (!data.isAppAd()) { //如果广告的类型不是app类型，则直接展示‘浏览’，不需要判断状态
            downloadButton.setText("浏览");
            return;
        }
        switch (data.getAppStatus()) {
            case 0:
                downloadButton.setText("下载");
                break;
            case 1:
                downloadButton.setText("启动");
                break;
            case 2:
                downloadButton.setText("更新");
                break;
            case 4:
                // The download-in-progress status shows the SDK's progress value, for example 42
                // becomes "42%". Status values not listed fall back to the browse label.
                downloadButton.setText(data.getProgress() + "%");
                break;
            case 8:
                downloadButton.setText("安装");
                break;
            case 16:
                downloadButton.setText("下载失败，重新下载");
                break;
            default:
                downloadButton.setText("浏览");
                break;
        }
    }


    /**
     * 记录广告视频开始播放时间
     */
    public void recordVideoStart(Context context) {
        // elapsedRealtime counts from boot and is not affected by wall-clock changes, so the
        // measured span is not thrown off by clock adjustments.
        showBeginTime = SystemClock.elapsedRealtime();
        networkType = NetworkUtils.isWifiConnected(context) ? 1 : 2;
    }

    /**
     * 计算广告视频播放时间并上报
     */
    public void reportVideoPlayTime(Context context, AdConfigData adConfigData, String fromId) {
        // -1 means no stretch is being timed, either because playback never started or because it
        // was already reported.
        if (showBeginTime == -1L) {
            AdLogger.logDebug("AdStatictis", "VIDEO AD showBeginTime INVALID.");
            return;
        }
        long now = SystemClock.elapsedRealtime();
        long timePlayed = now - showBeginTime; // 计时
        AdStatistics.reportAdVideo(context, adConfigData, fromId, networkType, timePlayed);
        // The reset ensures the next report needs a fresh start or resume, which prevents double
        // counting the same stretch.
        showBeginTime = -1L; // 重置为无效值

    }


    /**
     * 当布局不存在下载按钮时，返回true.
     */
    private boolean shouldHideDownloadButton(int layout) {
        // Only layout value 9 lacks a download button. renderAd uses this check to hide the button
        // together with the info container.
        return layout == 9;
    }


}
