/*
 * Shows one native banner ad from a UMNativeAD as a title beside a rounded image inside a
 * UMNativeLayout, and removes itself when the close button is tapped. The four-argument
 * constructor inflates the layout and looks up the child views. The config constructor then stores
 * the ad config and source id and picks the title colour for the theme. renderAd must run after
 * that, because it reads mAdConfigData. It fills the views, binds the layout to the ad for click
 * and exposure events, and wires the close button. onDestroy releases the ad and detaches the
 * view.
 */
package com.smart.system.advertisement.feed3;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.statistics.UploadStatisticsManager;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.support.DensityUtils;
import com.umeng.union.UMNativeAD;
import com.umeng.union.api.UMUnionApi;
import com.umeng.union.widget.UMNativeLayout;

import java.util.ArrayList;
import java.util.List;

public class UmBannerAdView extends AdBaseView<UMNativeAD> {

    private static final String TAG = UmBannerAdView.class.getSimpleName();
    private UMNativeLayout bannerLayout;
    private TextView titleView;
    private ImageView imageView;
    private ImageView dislikeView;
    /**
     * Kept from renderAd so that onDestroy can call destroy on the ad this view bound. It stays
     * null until renderAd runs, so destroying a view that was never rendered skips the call.
     */
    private UMNativeAD nativeAd;

    /**
     * Static accessor that the anonymous listeners in renderAd use, so their log lines carry this
     * class's tag.
     */
    static String getLogTag() {
        return TAG;
    }

    /**
     * Chains to the inflating constructor first, so titleView exists before its colour is set.
     * mAdConfigData and mFromId are fields inherited from AdBaseView, and renderAd and every
     * statistics report read them.
     */
    public UmBannerAdView(Context context, AdConfigData configData, String fromId, boolean isBlackTheme) {
        this(context, (AttributeSet) null);
        this.mAdConfigData = configData;
        this.mFromId = fromId;
        if (isBlackTheme) {
            titleView.setTextColor(context.getResources().getColor(R.color.blackThemefeedTitleColorBlack));
        } else {
            titleView.setTextColor(context.getResources().getColor(R.color.feedTitleColorBlack));
        }
    }

    @Override
    public void destoryViewAddScreenFailed() {
        onDestroy();
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy");
        if (dislikeView != null) {
            dislikeView.setOnClickListener(null);
            dislikeView = null;
        }
        if (imageView != null) {
            imageView = null;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        setOnClickListener(null);
        removeAllViews();
        // Detaching here lets the close button remove the ad from its container without the host
        // doing anything. If the view has no parent, or the parent is not a ViewGroup, it is left
        // where it is.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public UmBannerAdView renderAd(UMNativeAD nativeAd, final JJAdManager.ADBannerListener listener) {
        this.nativeAd = nativeAd;
        AdLogger.logDebug(TAG, "renderFeedView" + nativeAd.getContent());
        // The close button is visible only when the config's adType is 6. For any other value it
        // is GONE, but its click listener is still set below.
        if (mAdConfigData.adType == 6) {
            dislikeView.setVisibility(View.VISIBLE);
        } else {
            dislikeView.setVisibility(View.GONE);
        }
        // Content takes priority over title. The title is used only when content is null or empty,
        // and when both are empty the text view keeps whatever text it already had.
        if (!TextUtils.isEmpty(nativeAd.getContent())) {
            AdLogger.logDebug(TAG, "renderFeedView" + nativeAd.getContent());
            titleView.setText(nativeAd.getContent());
        } else if (!TextUtils.isEmpty(nativeAd.getTitle())) {
            AdLogger.logDebug(TAG, "renderFeedView" + nativeAd.getTitle());
            titleView.setText(nativeAd.getTitle());
        }
        RequestOptions options = new RequestOptions().transform(new RoundedCornerTransform(getContext(), 3));
        // Width is the shorter screen side minus 10dp in pixels, and height is 56% of that width.
        // For example, a shorter side of 1080 px with 10dp equal to 30 px gives 1050, and
        // round(1050 × 0.56) = 588.
        int screenWidth = getMinScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 10);
        int imageHeight = (int) Math.round((screenWidth * 0.56));
        // No load is started for an empty or null image URL, so imageView keeps its previous
        // content.
        if (!TextUtils.isEmpty(nativeAd.getImageUrl())) {
            AdLogger.logDebug(TAG, "renderFeedView2222" + nativeAd.getImageUrl());
            Glide.with(getContext()).load(nativeAd.getImageUrl()).apply(options).into(imageView);
        }
        // Only bannerLayout is registered as clickable, so a tap anywhere on the layout goes
        // through the ad's own click handling and then reaches onClicked below.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(bannerLayout);
        // Clicks report a click and dismiss the keyguard if the device is locked. Errors are only
        // logged. Exposures report through reportAdExceptionDefault.
        nativeAd.setAdEventListener(new UMUnionApi.AdEventListener() {
            //广告点击事件广告被成功点击后触发。
            public void onClicked(View view) {
                AdLogger.logDebug(getLogTag(), "广告点击成功");
                AdStatistics.reportAdClick(getContext(), mAdConfigData, mFromId);
                DensityUtils.dismissKeyguardIfLocked(getContext());
            }

            //广告发生错误时触发。
            public void onError(int i, String s) {
                AdLogger.logDebug(getLogTag(), "code:" + i + " msg:" + s);

            }

            //广告曝光时回调。
            public void onExposed() {
                AdLogger.logDebug(getLogTag(), "广告曝光成功");
                AdStatistics.reportAdExceptionDefault(getContext(), mAdConfigData, mFromId);
            }
        });
        nativeAd.bindView(getContext(), bannerLayout, clickableViews);
        // The close is reported only when a listener was given. The statistics upload and
        // onDestroy run either way, so the view always removes itself.
        dislikeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AdLogger.logDebug(getLogTag(), "dislike  click");
                if (listener != null) {
                    listener.onAdClose();
                    AdStatistics.reportAdClose(getContext(), mAdConfigData, mFromId);
                }
                UploadStatisticsManager.getInstance(getContext()).uploadIfNeeded();
                onDestroy();
            }
        });
        return this;
    }

    public UmBannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UmBannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor chain ends here. Inflating with attachToRoot set to true makes the layout
     * a child of this view, which is why findViewById can find the children right away.
     */
    public UmBannerAdView(Context context, AttributeSet attributeSet, int paramInt1, int paramInt2) {
        super(context, attributeSet, paramInt1, paramInt2);
        LayoutInflater.from(context).inflate(R.layout.smart_umad_banner_item_righttext_leftimage, this, true);
        bannerLayout = findViewById(R.id.um_leftmage_banner);
        titleView = findViewById(R.id.cards_item_leftText_rightImage_title);
        ImageView sourceIconView = (ImageView) findViewById(R.id.smart_ad_source_icon);
        imageView = findViewById(R.id.cards_item_leftText_rightImage_image);
        dislikeView = (ImageView) findViewById(R.id.iv_listitem_dislike);
    }

    //屏幕宽高中较小的一边
    private int getMinScreenWidth(Context context) {
        int width1 = DeviceInfo.getMinScreenSide(context);
        int width2 = DeviceInfo.getMaxScreenSide(context);
        int width = Math.min(width1, width2);
        AdLogger.logDebug(TAG, "min width = " + width);
        return width;
    }
}
