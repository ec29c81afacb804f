/*
 * Renders one Baidu NativeResponse into a fixed banner layout and forwards its events to the host.
 * The constructors inflate the layout and wire the close button. The four-argument public
 * constructor then stores the config, source id and ADBannerListener that the close, exposure and
 * click handlers read later. render checks the style, fills the title, image and two logo views
 * through Glide, and registers the container with the SDK for exposure and click tracking. It then
 * detaches the view from any old parent so the caller can attach it again.
 */
package com.smart.system.advertisement.bmob;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends AdBaseView, whose inherited mAdConfigData and mFromId fields are assigned here and
 * passed to every AdStatistics report.
 */
public class NativeBannerAdView extends AdBaseView {
    private static final String TAG = "BMobNativeBannerView";

    public ViewGroup adContainer; //广告容器
    public TextView titleView; //广告标题
    public ImageView imageView; //广告图片
    public ImageView logo1View; //广告logo1
    public ImageView logo2View; //广告logo2
    public ImageButton closeButton; //关闭按钮
    /**
     * May be null; every handler that uses it checks it first.
     */
    private JJAdManager.ADBannerListener adListener;

    public NativeBannerAdView(Context context, AdConfigData adConfigData, String fromId, JJAdManager.ADBannerListener adListener) {
        // Delegating first runs layout inflation and close-button wiring, so the fields below are
        // assigned after that listener exists; the listener reads them only when a click happens.
        this(context, null);
        mAdConfigData = adConfigData;
        mFromId = fromId;
        this.adListener = adListener;
    }

    // Maps the SDK style type to a local layout type; -1 for styles not handled here.
    private int mapStyleType(NativeResponse response) {
        int styleType = response.getStyleType();
        AdLogger.logDebug(TAG, "getStyleType= " + styleType);
        int myType = -1;
        // For example, style 33 gives 2 and style 37 gives 4; any style not listed keeps -1.
        switch (styleType) {
            case 28:
            case 29:
            case 30:
            {
                myType = 0;
                break;
            }
            case 33:
            {
                myType = 2;
                break;
            }
            case 34:
            {
                myType = 3;
                break;
            }
            case 35:
            case 36:
            {
                myType = 1;
                break;
            }
            case 37:
            {
                myType = 4;
                break;
            }
        }

        AdLogger.logDebug(TAG, "myType= " + myType);
        return myType;
    }

    public NativeBannerAdView render(final NativeResponse response) {
        if (response == null) {
            AdLogger.logDebug(TAG, "render fail Ad Null.");
            return null;
        }

        int styleType = mapStyleType(response);
        // Only mapped type 4 (style 37) stops rendering here; -1 and types 0 to 3 all continue
        // into the same layout.
        if (styleType == 4) {
            AdLogger.logDebug(TAG, "render fail Unknown Style.");
            return null;
        }

        // One options object is shared by the main image and both logos.
        RequestOptions options = new RequestOptions().fitCenter().override(-1, -1);

        String title = response.getTitle();
        titleView.setText(title);

        String imgUrl = response.getImageUrl();
        // The single image URL is preferred. When it is empty, the first multi-picture URL is
        // used, and an empty list makes render return null before logos or listeners are set. The
        // title has already been written by then.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(getContext().getApplicationContext()).load(imgUrl).apply(options).into(imageView);
        } else {
            List<String> fetchUrls = response.getMultiPicUrls();
            if (fetchUrls.isEmpty()) {
                AdLogger.logDebug(TAG, "render fail Missing Key Info.");
                return null;
            }

            imgUrl = fetchUrls.get(0);
            Glide.with(getContext().getApplicationContext()).load(imgUrl).apply(options).into(imageView);
        }

        // Logo URLs are passed to Glide without an emptiness check.
        Glide.with(getContext().getApplicationContext()).load(response.getAdLogoUrl()).apply(options).into(logo1View);
        Glide.with(getContext().getApplicationContext()).load(response.getBaiduLogoUrl()).apply(options).into(logo2View);

        // Both logos route to the same SDK call, unionLogoClick.
        logo1View.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLogger.logDebug(TAG, "bmob logo1 click ->");

                response.unionLogoClick();
            }
        });

        logo2View.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLogger.logDebug(TAG, "bmob logo2 click ->");

                response.unionLogoClick();
            }
        });

        List<View> clickViews = new ArrayList<View>();
        List<View> creativeViews = new ArrayList<View>();

        // Only the container is passed as a click view, and the creative list stays empty, so the
        // SDK receives the whole container as its click target.
        clickViews.add(adContainer);
        response.registerViewForInteraction(adContainer, clickViews, creativeViews,
                new NativeResponse.AdInteractionListener() {
                    @Override
                    public void onADExposed() {
                        AdLogger.logDebug(TAG, "onADExposed ->");

                        // Exposure is reported to AdStatistics first and then forwarded to the
                        // listener; failed exposure below does nothing.
                        AdStatistics.reportAdExceptionDefault(getContext(), mAdConfigData, mFromId);

                        if(adListener != null){
                            adListener.onADExposure();
                        }
                    }

                    @Override
                    public void onADExposureFailed(int code) {

                    }

                    @Override
                    public void onADStatusChanged() {
                        AdLogger.logDebug(TAG, "onADStatusChanged ->");
                    }

                    @Override
                    public void onAdClick() {
                        AdLogger.logDebug(TAG, "onAdClick ->");

                        // The click is reported before the listener is told.
                        AdStatistics.reportAdClick(getContext(), mAdConfigData, mFromId);

                        if(adListener != null){
                            adListener.onAdClick();
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        AdLogger.logDebug(TAG, "onADUnionClick ->");
                    }
                });

        // Privacy-panel callbacks are only logged.
        response.setAdPrivacyListener(new NativeResponse.AdPrivacyListener() {
            @Override
            public void onADPermissionShow() {
                AdLogger.logDebug(TAG, "onADPermissionShow ->");
            }

            @Override
            public void onADPermissionClose() {
                AdLogger.logDebug(TAG, "onADPermissionClose ->");
            }

            @Override
            public void onADPrivacyClick() {
                AdLogger.logDebug(TAG, "onADPrivacyClick ->");
            }

            @Override
            public void onADFunctionClick() {
                AdLogger.logDebug(TAG, "onADFunctionClick ->");
            }
        });

        // Android refuses to add a view that still has a parent, so it is detached here; render
        // returns this for the caller to attach.
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
            AdLogger.logDebug(TAG, "remove old view");
        }

        AdLogger.logDebug(TAG, "render add inter");
        return this;
    }

    public NativeBannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeBannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NativeBannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // this view's own children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.bmob_native_inter_ad, this, true);
        adContainer = rootView.findViewById(R.id.native_child);
        titleView = rootView.findViewById(R.id.native_title);
        imageView = rootView.findViewById(R.id.native_image);
        logo1View = rootView.findViewById(R.id.native_logo1);
        logo2View = rootView.findViewById(R.id.native_logo2);

        closeButton = rootView.findViewById(R.id.native_close);
        // The handler only reports and notifies the listener; it does not remove or hide this
        // view.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLogger.logDebug(TAG, "onClick -> ad close");

                AdStatistics.reportAdClose(getContext(), mAdConfigData, mFromId);

                if(adListener != null){
                    adListener.onAdClose();
                }
            }
        });
    }
}
