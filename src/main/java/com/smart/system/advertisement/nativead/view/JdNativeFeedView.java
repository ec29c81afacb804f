/*
 * Shows a JD native ad as a feed item with a title, a large image, a source logo and a close
 * button, filled from the ad's first material item. render returns this only when the first image
 * URL is non-empty, and null otherwise. After that, registerView hands the image, container and
 * close button to the SDK. Exposure and click only produce statistics reports. A close from the
 * close button reports the close, then asks the ADDrawLoadListener to remove this view and tells
 * any feed-view operate listener.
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
import android.widget.Button;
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

public class JdNativeFeedView extends AdBaseView {
    private ViewGroup container;
    private TextView titleView;
    private ImageView imageView;
    private ImageView logoView;
    private ImageButton closeButton;

    public JdNativeFeedView(Context context, AdConfigData adConfigData, String fromId) {
        this(context, null);
        mAdConfigData = adConfigData;
        mFromId = fromId;
    }

    /**
     * The image width is viewWidth converted from dp to px, and its height is 9/16 of that, so
     * viewHeight only has to be positive. For example, 960 px gives 960*9/16 = 540. The multiply
     * comes before the integer divide, so only the final step truncates.
     */
    public void resetParams(int viewWidth, int viewHeight) {
        AdLogger.logDebug("JDNativeFeedView", "resetParams....viewWidth=" + viewWidth + "height=" + viewHeight);
        if(viewWidth > 0 && viewHeight > 0) {
            // 以宽度为准
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
            layoutParams.height = DensityUtils.dpToPx(getContext(), viewWidth) * 9 / 16;
            layoutParams.width = DensityUtils.dpToPx(getContext(), viewWidth);
            imageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * The other constructors all chain here, so the feed layout is inflated once, attached to this
     * view, and the child fields are looked up from it.
     */
    public JdNativeFeedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        View fullView = LayoutInflater.from(getContext())
                .inflate(R.layout.jd_feed_ad, this, true);
        container = fullView.findViewById(R.id.native_layout);
        titleView = fullView.findViewById(R.id.native_title);
        imageView = fullView.findViewById(R.id.native_image);
        logoView = fullView.findViewById(R.id.native_logo);
        Button clickButton = fullView.findViewById(R.id.native_click);
        closeButton = fullView.findViewById(R.id.native_close);
    }

    public JdNativeFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public JdNativeFeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JdNativeFeedView render(JadNativeAd nativeAd, JJAdManager.ADDrawLoadListener listener, AdPosition adPosition) {
        AdLogger.logDebug("JDNativeFeedView", "render ->");
        if(null == nativeAd) {
            AdLogger.logDebug("JDNativeFeedView", "render fail Ad Null.");
            return null;
        }
        resetParams(adPosition.getWidth(), adPosition.getHeight());
        // fitCenter scales the whole image inside the view, while the banner crops its icon with
        // centerCrop.
        RequestOptions mOption = new RequestOptions().fitCenter();
        // The data list must be non-empty. JdNativeFeedAd checks this with isValidAd before it
        // calls render.
        JadMaterialData bind = nativeAd.getDataList().get(0);
        String title = bind.getAdTitle();
        // An empty or null title falls back to the ad description.
        if(TextUtils.isEmpty(title)) {
            title = bind.getAdDescription();
        }
        titleView.setText(title);
        if(bind.getAdImages() != null && !bind.getAdImages().isEmpty()) {
            String url = bind.getAdImages().get(0);
            if (!TextUtils.isEmpty(url)) {
                Glide.with(getContext().getApplicationContext()).load(url).apply(mOption)
                        .into(imageView);
                // 展示广告来源接口
                logoView.setImageBitmap(JadNativeAd.getLogo());
                // The view is detached from any earlier parent, so the caller can add the returned
                // view elsewhere.
                ViewParent parent = getParent();
                if(parent instanceof ViewGroup) {
                    ((ViewGroup)parent).removeView(this);
                    AdLogger.logDebug("JDNativeFeedView", "remove old view");
                }
                // The view's context must be an Activity, or this cast throws ClassCastException.
                registerView((Activity) getContext(), nativeAd, listener);
                AdLogger.logDebug("JDNativeFeedView", "render add feed");
                return this;
            } else {
                AdLogger.logDebug("JDNativeFeedView", "render imageUrl empty.");
                return null;
            }
        } else {
            AdLogger.logDebug("JDNativeFeedView", "render images empty.");
            return null;
        }
    }

    /**
     * 注册广告事件
     */
    public void registerView(final Activity activity, JadNativeAd nativeAd, final JJAdManager.ADDrawLoadListener listener) {
        AdLogger.logDebug("JDNativeFeedView", "register ->");
        // The container and the image are the click targets; the close button is the only close
        // target.
        List<View> voList = new ArrayList<>();
        voList.add(container);
        voList.add(imageView);
        List<View> closeVoList = new ArrayList<>();
        closeVoList.add(closeButton);
        nativeAd.registerNativeView(activity, this, voList, closeVoList, new JadNativeAdInteractionListener() {
            @Override
            public void nativeAdBecomeVisible(JadNativeAd nativeAd) {
                AdLogger.logDebug("JDNativeFeedView", "nativeAdBecomeVisible ->");
                AdStatistics.reportAdExceptionDefault(getContext(), mAdConfigData, mFromId);
            }

            @Override
            public void nativeAdDidClick(JadNativeAd nativeAd, View view) {
                AdLogger.logDebug("JDNativeFeedView", "nativeAdDidClick ->");
                AdStatistics.reportAdClick(getContext(), mAdConfigData, mFromId);
            }

            @Override
            public void nativeAdDidClose(JadNativeAd nativeAd, View view) {
                AdLogger.logDebug("JDNativeFeedView", "nativeAdDidClose -> view= " + view);
                // Only a close from native_close is handled. The close is reported, the draw
                // listener is asked to remove this view, and the operate listener, if one is set,
                // gets onRemoveView. Any other view is only logged.
                if(view != null && view.getId() == R.id.native_close){
                    AdStatistics.reportAdClose(getContext(), mAdConfigData, mFromId);
                    if(listener != null) {
                        listener.removeView(JdNativeFeedView.this);
                    }
                    if(getFeedViewOperateListener() != null) {
                        getFeedViewOperateListener().onRemoveView();
                    }
                }else {
                    AdLogger.logDebug("JDNativeFeedView", "view is illegal");
                }
            }
        });
    }
}
