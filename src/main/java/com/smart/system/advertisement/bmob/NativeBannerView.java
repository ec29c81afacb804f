/*
 * Builds a native banner from an SDK NativeResponse on top of an inflated bmob_banner_ad layout.
 * render sizes the icon from an AdPosition and the config's banner ratio, and rejects one style
 * type and any response with no image. It fills the title, description, image and two logos,
 * loading the images through Glide, and registers the layout so the SDK reports exposure and
 * clicks. Those are counted in statistics and passed to the ADBannerListener. The Handler and
 * message code given to render are kept so that detaching or destroying the view removes pending
 * messages with that code. A close button, shown for one config ad type only, reports the close,
 * notifies the listener and destroys the view.
 */
package com.smart.system.advertisement.bmob;

import android.content.Context;
import android.os.Handler;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.support.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerView extends AdBaseView {
    /**
     * Supplied by the caller through render. It is kept only so its pending messages with code
     * messageWhat can be removed on detach or destroy, after which it is set to null.
     */
    private Handler handler;
    private int messageWhat = 0;
    /**
     * Field initializers run after the AdBaseView constructor returns and before the constructor
     * body, in declaration order. The layout is therefore inflated into this view first, so the
     * view fields below can find their children, and the last constructor relies on rootView
     * already being set.
     */
    private View rootView = LayoutInflater.from(getContext()).inflate(R.layout.bmob_banner_ad, this, true);
    public ViewGroup layout = rootView.findViewById(R.id.native_layout);
    private JJAdManager.ADBannerListener listener;
    public TextView titleView = rootView.findViewById(R.id.native_title);
    public TextView descView = rootView.findViewById(R.id.native_desc);
    public ImageView iconView = rootView.findViewById(R.id.native_icon);
    public ImageView logo1View = rootView.findViewById(R.id.native_logo1);
    public ImageView logo2View = rootView.findViewById(R.id.native_logo2);
    public ImageButton closeButton;

    /**
     * The config passed down the chain only decides the close button. mAdConfigData, mFromId and
     * listener are assigned afterwards and read later by render and the click callbacks.
     */
    public NativeBannerView(Context context, AdConfigData adConfigData, String fromId, JJAdManager.ADBannerListener listener) {
        this(context,null,adConfigData);
        mAdConfigData = adConfigData;
        mFromId = fromId;
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdLogger.logDebug("BMobNativeBannerView", "onAttachedToWindow");
    }

    @Override
    public void onDestroy() {
        // Removes pending handler messages and drops all children, including the inflated layout.
        // It also clears the listener so later SDK callbacks no longer reach it.
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(messageWhat);
            handler = null;
        }
        removeAllViews();
        listener = null;
        setOnMyClickListener(null);
    }


    @Override
    protected void onDetachedFromWindow() {
        // Only the handler messages are cleared here; the children and the listener stay, so a
        // detached banner keeps its content.
        super.onDetachedFromWindow();
        AdLogger.logDebug("BMobNativeBannerView", "onDetachedFromWindow");
        if (handler != null) {
            AdLogger.logDebug("BMobNativeBannerView", "onDetachedFromWindow  removeMessagge");
            handler.removeMessages(messageWhat);
            handler = null;
        }
    }

    /**
     * Example: a 1080 px short side at density 3 gives 360 dp; with position width 0 and banner
     * ratio 0.15 the expected size is 360 by 54 dp. A nonzero position height replaces both values
     * with the position's own width and height. Only the icon is resized: its height is the
     * expected height and its width that height plus 40 dp, so 54 dp gives 94 by 54 dp. Nothing
     * changes when either value is zero or negative.
     */
    public void resetLayoutParams(AdPosition adPosition) {

        int screenMinWidth = getScreenMinWidth(getContext());
        // The screen side in px is converted to dp here, because the result is later passed
        // through dipToPx when it is used as the width.
        int minWidth = (int) (screenMinWidth / getContext().getResources().getDisplayMetrics().density);

        int expectWidth = minWidth;
        int width = adPosition.getWidth();
        if(width > 0) expectWidth = width;
        int expectHeight = (int)(expectWidth * mAdConfigData.getBanner_ratio());

        int tempHeight = adPosition.getHeight();
        // When a height is given, the position's width is taken as it is; if that width is 0, the
        // resize below is skipped.
        if(tempHeight != 0) {
            expectWidth = adPosition.getWidth();
            expectHeight = adPosition.getHeight();
        }

        AdLogger.logDebug("BMobNativeBannerView", "resetParams....viewWidth="+expectWidth + "height="+expectHeight);

        if(expectWidth > 0 && expectHeight > 0) {
            // The cast requires the icon's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)iconView.getLayoutParams();
            params.height = DensityUtils.dipToPx(getContext(), expectHeight);
            params.width = DensityUtils.dipToPx(getContext(), expectHeight + 40);
            iconView.setLayoutParams(params);
        }
    }


    public NativeBannerView(@NonNull final Context context, @Nullable final AttributeSet attrs, final AdConfigData adConfigData) {
        this(context, attrs, 0, adConfigData);
    }

    public NativeBannerView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr, AdConfigData adConfigData) {
        this(context, attrs, defStyleAttr, 0, adConfigData);
    }

    public NativeBannerView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr, final int defStyleRes, AdConfigData adConfigData) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The parameter, not mAdConfigData, decides the button here, because the field is assigned
        // only by the outer constructor after this one returns. The click listener reads the
        // field, which is set by the time it runs.
        Button clickView = rootView.findViewById(R.id.native_click);
        closeButton = rootView.findViewById(R.id.native_close);
        if (isCloseButtonEnabled(adConfigData)) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdLogger.logDebug("BMobNativeBannerView", "onClick -> close ad");
                    AdStatistics.reportAdClose(getContext(), mAdConfigData, mFromId);
                    if (listener != null) {
                        listener.onAdClose();
                    }
                    onDestroy();
                }
            });
        } else {
            closeButton.setVisibility(View.GONE);
        }
    }

    /**
     * 获取屏幕最小变的长度
     */
    private int getScreenMinWidth(Context context) {
        // Takes the smaller of the two screen sides reported by DeviceInfo, in pixels.
        int minWidth = Math.min(DeviceInfo.getMinScreenSide(context), DeviceInfo.getMaxScreenSide(context));
        AdLogger.logDebug("BMobNativeBannerView", "min width = " + minWidth);
        return minWidth;
    }

    /**
     * Returns null, without attaching anything, when the style maps to 4 or the response has
     * neither an icon URL nor any multi-picture URL. Otherwise it returns this for the caller to
     * add. The handler and message code are stored before these checks, so their messages are
     * still cleared on destroy after a rejected render.
     */
    public NativeBannerView render(final NativeResponse response, AdPosition adPosition, boolean cleanFlag, Handler handler, int what) {
        AdLogger.logDebug("BMobNativeBannerView", "render ad"+adPosition.getWidth());
        this.handler = handler;
        this.messageWhat = what;
        resetLayoutParams(adPosition);
        int adType = getAdStyleType(response);
        if (adType == 4) {
            AdLogger.logDebug("BMobNativeBannerView", "render fail Unknown Style.");
            return null;
        }
        RequestOptions options = new RequestOptions();
        String mTitle = response.getTitle();
        titleView.setText(mTitle);
        String mDesc = response.getDesc();
        descView.setText(mDesc);
        AdLogger.logDebug("BMobNativeBannerView", "render..title="+mTitle);
        String iconUrl = response.getIconUrl();
        // The icon URL is preferred; failing that, the first multi-picture URL fills the same icon
        // view.
        if (!TextUtils.isEmpty(iconUrl)) {
            AdLogger.logDebug("BMobNativeBannerView", "render  Key Info."+iconUrl);
            Glide.with(getContext().getApplicationContext()).load(iconUrl).apply(options).into(iconView);
        } else {
            List<String> list = response.getMultiPicUrls();
            if (list.isEmpty()) {
                AdLogger.logDebug("BMobNativeBannerView", "render fail Missing Key Info.");
                return null;
            }
            String string = list.get(0);
            Glide.with(getContext().getApplicationContext()).load(string).apply(options).into(iconView);
        }

        Glide.with(getContext().getApplicationContext()).load(response.getAdLogoUrl()).apply(options).into(logo1View);

        Glide.with(getContext().getApplicationContext()).load(response.getBaiduLogoUrl()).apply(options).into(logo2View);

        logo1View.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AdLogger.logDebug("BMobNativeBannerView", "bmob logo1 click ->");
                response.unionLogoClick();
            }
        });
        logo2View.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AdLogger.logDebug("BMobNativeBannerView", "bmob logo2 click ->");
                response.unionLogoClick();
            }
        });

        // The native layout is the only view registered for clicks and no creative views are
        // passed. The callbacks below record statistics and forward exposure and clicks to the
        // listener while it is still set.
        List<View> clickViews = new ArrayList<>();
        ArrayList<View> creativeViews = new ArrayList<>();
        clickViews.add(layout);
        response.registerViewForInteraction(layout, clickViews, creativeViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                AdLogger.logDebug("BMobNativeBannerView", "onADExposed ->");
                AdStatistics.reportAdExceptionDefault(getContext(), mAdConfigData, mFromId);
                if (listener != null) {
                    listener.onADExposure();
                }
            }

            @Override
            public void onADExposureFailed(int reason) {
            }

            @Override
            public void onAdClick() {
                AdLogger.logDebug("BMobNativeBannerView", "onAdClick ->");
                AdStatistics.reportAdClick(getContext(), mAdConfigData, mFromId);
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onADStatusChanged() {
                AdLogger.logDebug("BMobNativeBannerView", "onADStatusChanged ->");
            }

            @Override
            public void onAdUnionClick() {
                AdLogger.logDebug("BMobNativeBannerView", "onADUnionClick ->");
            }
        });

        response.setAdPrivacyListener(new NativeResponse.AdPrivacyListener() {
            @Override
            public void onADPermissionShow() {
                AdLogger.logDebug("BMobNativeBannerView", "onADPermissionShow ->");
            }

            @Override
            public void onADPermissionClose() {
                AdLogger.logDebug("BMobNativeBannerView", "onADPermissionClose ->");
            }

            @Override
            public void onADPrivacyClick() {
                AdLogger.logDebug("BMobNativeBannerView", "onADPrivacyClick ->");
            }

            @Override
            public void onADFunctionClick() {
                AdLogger.logDebug("BMobNativeBannerView", "onADFunctionClick ->");
            }
        });
        ViewParent parent = getParent();
        // With cleanFlag set, the banner is detached from its current parent so the caller can add
        // it elsewhere; without it, an attached banner stays where it is.
        if(cleanFlag && parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)parent;
            group.removeView(this);
            AdLogger.logDebug("BMobNativeBannerView", "remove old view");
        }
        AdLogger.logDebug("BMobNativeBannerView", "render add banner");
        return this;
    }

    /**
     * 根据广告的样式类型获取对应的展示样式。
     */
    private int getAdStyleType(NativeResponse nrAd) {
        // Only style 37, mapped to 4, makes render fail. Values not listed give -1, which render
        // accepts like the other results, since it reads no other value.
        int adPatternType = nrAd.getStyleType();
        AdLogger.logDebug("BMobNativeBannerView", "getStyleType= " + adPatternType);
        int myType = -1;
        switch (adPatternType) {
            case 28:
            case 29:
            case 30:
                myType = 0;
                break;
            case 33:
                myType = 2;
                break;
            case 34:
                myType = 3;
                break;
            case 35:
            case 36:
                myType = 1;
                break;
            case 37:
                myType = 4;
                break;
            default:
                break;
        }
        AdLogger.logDebug("BMobNativeBannerView", "myType= " + myType);
        return myType;
    }

    /**
     * A null config hides the close button; otherwise only config adType 6 shows it.
     */
    private boolean isCloseButtonEnabled(AdConfigData adConfigData) {
        if (null == adConfigData)
            return false;
        return adConfigData.adType == 6;
    }
}
