/*
 * Shows a JD native ad as a banner with a title, description, icon, source logo and close button,
 * filled from the ad's first material item. Callers build it with config and source id, then call
 * render. render returns this only when the first image URL is non-empty, and null otherwise.
 * registerView hands the clickable views and the close button to the SDK. The SDK's exposure,
 * click and close callbacks then turn into statistics reports and ADBannerListener calls. The
 * close button is shown only for config adType 6.
 */
package com.smart.system.advertisement.nativead.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jd.ad.sdk.core.an.JadMaterialData;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdInteractionListener;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.support.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class JdNativeBannerView extends AdBaseView {
    private ViewGroup container;
    private TextView titleView;
    private TextView descView;
    private ImageView iconView;
    private ImageView logoView;
    private ImageButton closeButton;

    public JdNativeBannerView(Context context, AdConfigData adConfigData, String fromId) {
        this(context, null);
        mAdConfigData = adConfigData;
        mFromId = fromId;
    }

    /**
     * The icon becomes a square whose side is viewHeight converted from dp to px; viewWidth only
     * has to be positive. If either value is zero or negative, the layout's default size stays.
     * The cast requires the icon's layout params to be RelativeLayout params.
     */
    public void resetParams(int viewWidth, int viewHeight){
        AdLogger.logDebug("JDNativeBannerView", "resetParams....viewWidth=" + viewWidth + "height=" + viewHeight);
        if(viewWidth > 0 && viewHeight > 0) {
            // 图标宽高都取高度
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)iconView.getLayoutParams();
            layoutParams.height = DensityUtils.dpToPx(getContext(), viewHeight);
            layoutParams.width = DensityUtils.dpToPx(getContext(), viewHeight);
            iconView.setLayoutParams(layoutParams);
        }
    }

    /**
     * The other constructors all chain here, so the layout is inflated once, attached to this
     * view, and the child fields are looked up from it.
     */
    public JdNativeBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        View bannerAdView = LayoutInflater.from(getContext())
                .inflate(R.layout.jd_banner_ad, this, true);
        container = bannerAdView.findViewById(R.id.native_layout);
        titleView = bannerAdView.findViewById(R.id.native_title);
        descView = bannerAdView.findViewById(R.id.native_desc);
        iconView = bannerAdView.findViewById(R.id.native_icon);
        logoView = bannerAdView.findViewById(R.id.native_logo);
        closeButton = bannerAdView.findViewById(R.id.native_close);
        ImageView sourceView = bannerAdView.findViewById(R.id.native_source);
    }

    public JdNativeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public JdNativeBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JdNativeBannerView render(JadNativeAd nativeAd, JJAdManager.ADBannerListener listener, AdPosition adPosition) {
        AdLogger.logDebug("JDNativeBannerView", "render ->");
        if (null == nativeAd) {
            return null;
        }
        // adPosition must be non-null, since its size is read before anything else.
        resetParams(adPosition.getWidth(), adPosition.getHeight());
        RequestOptions mOption = new RequestOptions().centerCrop();
        if(closeButton != null){
            // With a null config, isBannerAd returns false, which hides the close button.
            if(isBannerAd(mAdConfigData)){
                closeButton.setVisibility(VISIBLE);
            } else {
                closeButton.setVisibility(GONE);
            }
        }
        // 展示广告来源接口
        logoView.setImageBitmap(JadNativeAd.getLogo());
        // render does not check the data list itself, so getDataList() must already be non-null
        // and non-empty.
        JadMaterialData bind = nativeAd.getDataList().get(0);
        titleView.setText(bind.getAdTitle());
        descView.setText(bind.getAdDescription());
        if(bind.getAdImages() != null && !bind.getAdImages().isEmpty()) {
            String url = bind.getAdImages().get(0);
            // Glide is given the application context, so the image load is not bound to the
            // activity's lifecycle.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(getContext().getApplicationContext()).load(url).apply(mOption)
                        .into(iconView);
                // The view is detached from any earlier parent, so the caller can add the returned
                // view to a new container without an IllegalStateException.
                ViewParent oldParent = getParent();
                if(oldParent instanceof ViewGroup) {
                    ((ViewGroup)oldParent).removeView(this);
                    AdLogger.logDebug("JDNativeBannerView", "remove old view");
                }
                // The view's context must be an Activity, or this cast throws ClassCastException.
                registerView((Activity)getContext(), nativeAd, listener);
                AdLogger.logDebug("JDNativeBannerView", "render add banner");
                return this;
            } else {
                AdLogger.logDebug("JDNativeBannerView", "render imageUrl empty.");
                return null;
            }
        } else {
            AdLogger.logDebug("JDNativeBannerView", "render images empty.");
            return null;
        }
    }

    /**
     * Only adType 6 counts as a banner here; a null config is never a banner.
     */
    private boolean isBannerAd(AdConfigData adConfigData){
        if(adConfigData == null){
            return false;
        } else {
            return adConfigData.adType == 6;
        }
    }

    /**
     * 注册广告事件
     */
    public void registerView(final Activity activity, JadNativeAd nativeAd, final JJAdManager.ADBannerListener listener) {
        AdLogger.logDebug("JDNativeBannerView", "register ->");
        // The container and the icon are registered as click targets. The close button is
        // registered separately as the close target.
        List<View> voList = new ArrayList<>();
        voList.add(container);
        voList.add(iconView);
        List<View> closeVoList = new ArrayList<>();
        closeVoList.add(closeButton);
        nativeAd.registerNativeView(activity, this, voList, closeVoList, new JadNativeAdInteractionListener() {
            @Override
            public void nativeAdBecomeVisible(JadNativeAd nativeAd) {
                // On exposure the event is reported to statistics and the banner listener gets
                // onADExposure.
                AdLogger.logDebug("JDNativeBannerView", "nativeAdBecomeVisible ->");
                AdStatistics.reportAdExceptionDefault(getContext(), mAdConfigData, mFromId);
                if(listener != null) {
                    listener.onADExposure();
                }
            }

            @Override
            public void nativeAdDidClick(JadNativeAd nativeAd, View view) {
                // 点击广告
                AdLogger.logDebug("JDNativeBannerView", "nativeAdDidClick ->");
                AdStatistics.reportAdClick(getContext(), mAdConfigData, mFromId);
                if(listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void nativeAdDidClose(JadNativeAd nativeAd, View view) {
                // 关闭广告
                AdLogger.logDebug("JDNativeBannerView", "nativeAdDidClose ->");
                // Only a close that comes from the native_close button counts. The button is
                // removed from its parent, the close is reported, and the listener gets onAdClose.
                // A close from any other view is only logged.
                if(view != null && view.getId() == R.id.native_close){
                    if(view.getId() == R.id.native_close){
                        ViewParent oldParent = view.getParent();
                        if(oldParent instanceof ViewGroup){
                            ((ViewGroup)oldParent).removeView(view);
                        }
                    }
                    AdStatistics.reportAdClose(getContext(), mAdConfigData, mFromId);
                    if(listener != null) {
                        listener.onAdClose();
                    }
                } else {
                    AdLogger.logDebug("JDNativeBannerView", "view is illegal");
                }
            }
        });
    }
}
