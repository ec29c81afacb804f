/*
 * Wraps one Baidu SDK NativeResponse as an AdBaseData so the shared ad framework can render and
 * track it. bindResponse has to run first: it stores the response, config and from ID, then copies
 * text, images, style, logo, video and compliance fields into the base class. When one of a pair
 * of fields is empty, it falls back to the other. registerViewForInteraction later hands the
 * caller's views to the SDK and forwards click and status callbacks to the caller's listener,
 * while setOnClick and setAdLogoClick attach their own click handlers. Download queries and
 * pause/resume go to the stored response and do nothing when none is bound.
 */
package com.smart.system.advertisement.baidu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.advertisement.JJComplianceInfo;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.List;

public class BaiduFeedAdData extends AdBaseData<NativeResponse> {
    private String logTag = "BMobFeedData";

    /**
     * Detaches the view only when its parent is a ViewGroup, so a null view or one with no parent
     * is left untouched.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(view);
            }
        }
    }

    /**
     * Passes the SDK status through unchanged only for 0 to 100 and for exactly 101, 102, 103 or
     * 104, and maps every other value to -1. For example, 57 returns 57, 105 returns -1 and -3
     * returns -1. It also returns -1 when no response is bound.
     */
    @Override
    public int getDownloadStatus() {
        if (getPartnerAd() != null) {
            int progerss = getPartnerAd().getDownloadStatus();
            if (progerss >= 0 && progerss <= 100) {
                return progerss;
            }
            if (progerss == 101) {
                return 101;
            }
            if (progerss == 102) {
                return 102;
            }
            if (progerss == 103) {
                return 103;
            }
            if (progerss == 104) {
                return 104;
            }
        }
        return -1;
    }

    /**
     * Does nothing until bindResponse has stored a response.
     */
    @Override
    public void pauseAppDownload() {
        if (getPartnerAd() != null) {
            getPartnerAd().pauseAppDownload();
        }
    }

    /**
     * Does nothing until bindResponse has stored a response.
     */
    @Override
    public void resumeAppDownload() {
        if (getPartnerAd() != null) {
            getPartnerAd().resumeAppDownload();
        }
    }

    @Override
    public LinearLayout getRefinedActButton(Context context) {
        return super.getRefinedActButton(context);
    }

    /**
     * Returns true only when the action type is 2 and all four of app version, publisher, privacy
     * link and permission link are non-empty. A single empty field makes the result false.
     */
    @Override
    public boolean isNeedDownloadApp() {
        NativeResponse nativeResponse = getPartnerAd();
        if (nativeResponse != null) {
            //是否是下载类广告
            return nativeResponse.getAdActionType() == 2
                    && !TextUtils.isEmpty(nativeResponse.getAppVersion())
                    && !TextUtils.isEmpty(nativeResponse.getPublisher())
                    && !TextUtils.isEmpty(nativeResponse.getAppPrivacyLink())
                    && !TextUtils.isEmpty(nativeResponse.getAppPermissionLink());
        } else {
            return false;
        }
    }

    /**
     * nativeResponse must be non-null because it is dereferenced without a check. Config, partner
     * ad and from ID are stored before anything else, so the base-class getters already see this
     * response when later steps and callbacks run.
     */
    public void bindResponse(final NativeResponse nativeResponse, final AdConfigData adConfigData, final String mFromID) {
        setmAdConfigData(adConfigData);
        setPartnerAd(nativeResponse);
        setFromID(mFromID);
        String title = nativeResponse.getTitle();
        // Title and description fall back to each other. If both are empty, both stay empty.
        if (TextUtils.isEmpty(title)) {
            title = nativeResponse.getDesc();
        }
        AdLogger.logDebug(logTag, "bmob title = " + title);
        setTitle(title);
        AdLogger.logDebug(logTag, "bmob desc = " + nativeResponse.getDesc());
        String desc = nativeResponse.getDesc();
        if (TextUtils.isEmpty(desc)) {
            desc = nativeResponse.getTitle();
        }
        setDesc(desc);

        // The first multi-picture URL is used only when the single image URL is empty and the list
        // has entries; otherwise the single image URL is stored even if it is empty. For example,
        // image "" with pictures [a, b] gives a. getMultiPicUrls must be non-null whenever the
        // image URL is empty, because size() is called on it.
        if (TextUtils.isEmpty(nativeResponse.getImageUrl()) && nativeResponse.getMultiPicUrls().size() > 0) {
            String AdImageUrl = nativeResponse.getMultiPicUrls().get(0);
            setAdImageUrl(AdImageUrl);
        } else {
            setAdImageUrl(nativeResponse.getImageUrl());
        }
        AdLogger.logDebug(logTag, "bmob nativeResponse.getImageUrl() = " + nativeResponse.getImageUrl());
        // The full picture list is stored in every case, separately from the single image chosen
        // above.
        setMultiPicUrls(nativeResponse.getMultiPicUrls());

        applyStyleType(nativeResponse);
        setActionType(nativeResponse.getAdActionType());
        // Falls back to the SDK's Baidu logo URL when the ad logo URL is empty.
        String adlogo = nativeResponse.getAdLogoUrl();
        if (TextUtils.isEmpty(adlogo)) {
            adlogo = nativeResponse.getBaiduLogoUrl();
        }
        setAdLogoUrl(adlogo);
        // 视频播放时间
        setDuration(nativeResponse.getDuration());

        setVideoUrl(nativeResponse.getVideoUrl());

        //广告来源logo
        setSourcelogoUrl(nativeResponse.getIconUrl());
        //官方ICON
        setIconUrl(nativeResponse.getIconUrl());
        //非wifi下是否自动播放视频
        setNonWifiAutoPlay(nativeResponse.isNonWifiAutoPlay());

        //自动播放视频
        setAudoPlay(nativeResponse.isAutoPlay());

        // 广告来源品牌
        setBrandName(nativeResponse.getBrandName());
        // Brand name fills both the brand and the source fields.
        setSource(nativeResponse.getBrandName());
        // The compliance app name comes from the brand name, and the other fields are copied
        // directly from the response, empty or not.
        JJComplianceInfo complianceInfo = new JJComplianceInfo();
        complianceInfo.setAppName(nativeResponse.getBrandName());
        complianceInfo.setDeveloperName(nativeResponse.getPublisher());
        complianceInfo.setPrivacyUr(nativeResponse.getAppPrivacyLink());
        complianceInfo.setAppVersion(nativeResponse.getAppVersion());
        complianceInfo.setFunctionDescUrl(nativeResponse.getAppFunctionLink());
        complianceInfo.setPermissionUrl(nativeResponse.getAppPermissionLink());
        setComplianceInfo(complianceInfo);
    }

    // 将百度的样式类型映射为本地样式
    private void applyStyleType(NativeResponse nativeResponse) {
        int streamType = nativeResponse.getStyleType();
        AdLogger.logDebug(logTag, "getStyleType= " + streamType);
        int myType = streamType;

        // Maps SDK style 28, 29 or 30 to 0, 35 or 36 to 1, 33 to 2, 34 to 3, 37 to 4, 41 to 5 and
        // 42 to 6. For example, style 36 sets 1. Any other style leaves the current style type
        // untouched.
        switch (myType) {
            case 28:
            case 29:
            case 30:
                setAdStyleType(0);
                break;
            case 33:
                setAdStyleType(2);
                break;
            case 34:
                setAdStyleType(3);
                break;
            case 35:
            case 36:
                setAdStyleType(1);
                break;
            case 37:
                setAdStyleType(4);
                break;
            case 41:
                setAdStyleType(5);
                break;
            case 42:
                setAdStyleType(6);
                break;
            default:
                break;
        }
        AdLogger.logDebug(logTag, "myType= " + myType);
    }

    /**
     * The base class registration runs first, even when no response is bound and the method then
     * returns early.
     */
    @Override
    public void registerViewForInteraction(Activity activity,
                                           final View containerView, List<View> clickableView,
                                           List<View> creativeViewList,
                                           final AdInteractionListener interactionListener,
                                           JJAdNativeBaseViewBinder viewBinder) {
        super.registerViewForInteraction(activity, containerView, clickableView, creativeViewList, interactionListener, viewBinder);
        NativeResponse nativeResponse = getPartnerAd();

        if (nativeResponse == null) {
            AdLogger.logDebug(logTag, "registerViewForInteraction ->NativeResponse is null");
            return;
        }
        // The caller's containerView, clickable views and creative views go to the SDK, which
        // reports back through this listener.
        nativeResponse.registerViewForInteraction(containerView,
                clickableView,
                creativeViewList, new NativeResponse.AdInteractionListener() {
                    @Override
                    public void onADExposed() {
                        AdLogger.logDebug(logTag, "onADExposed ->");
                        // On exposure, the statistics call is made only when a config was bound,
                        // and it uses that config and the current from ID.
                        if (mAdConfigData != null) {
                            AdStatistics.reportAdExceptionDefault(containerView.getContext(), mAdConfigData, getFromID());
                        }

                    }

                    @Override
                    public void onADExposureFailed(int reason) {
                    }

                    @Override
                    public void onAdClick() {
                        AdLogger.logDebug(logTag, "onAdClick ->");
                        // Clicks and status changes reach the caller only when a listener was
                        // given. Exposure failure and union clicks are not forwarded.
                        if (interactionListener != null) {
                            interactionListener.onAdClick();
                        }
                    }

                    @Override
                    public void onADStatusChanged() {
                        AdLogger.logDebug(logTag, "onADStatusChanged ->");
                        if (interactionListener != null) {
                            interactionListener.onADStatusChanged();
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        AdLogger.logDebug(logTag, "onADUnionClick ->");
                    }
                });

        // Every privacy callback here either logs or does nothing; none is passed on.
        nativeResponse.setAdPrivacyListener(new NativeResponse.AdPrivacyListener() {
            @Override
            public void onADPermissionShow() {
                AdLogger.logDebug(logTag, "onADPermissionShow ->");
            }

            @Override
            public void onADPermissionClose() {
                AdLogger.logDebug(logTag, "onADPermissionClose ->");
            }

            @Override
            public void onADFunctionClick() {
            }

            @Override
            public void onADPrivacyClick() {
                AdLogger.logDebug(logTag, "onADPrivacyClick ->");
            }
        });
        // viewBinder must be non-null, and a dislikeId of 0 means no dislike button. A non-zero id
        // must match a view inside containerView, because findViewById's result is used directly.
        if (viewBinder.dislikeId != 0) {
            containerView.findViewById(viewBinder.dislikeId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The container is detached first, then the base data is torn down, and only
                    // then is the operate listener told to drop the view.
                    removeFromParent(containerView);
                    onDestory();
                    if (getmFeedViewOperateListener() != null) {
                        getmFeedViewOperateListener().onRemoveView();
                    }
                }
            });
        }
    }

    /**
     * Sets a listener only when both the logo view and a response exist. This replaces any
     * OnClickListener the base class set on the same view, because a View holds one. The response
     * is looked up again at click time.
     */
    @Override
    public void setAdLogoClick(View logoViewClick) {
        super.setAdLogoClick(logoViewClick);
        if (logoViewClick != null && getPartnerAd() != null) {
            logoViewClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdLogger.logDebug(logTag, "bmob logo1 click ->");
                    getPartnerAd().unionLogoClick();
                }
            });
        }
    }

    /**
     * clickView must be non-null. This listener replaces whatever OnClickListener super.setOnClick
     * put on the view. A click is reported only when both a config and a from ID are present, and
     * nothing is called on the SDK response.
     */
    @Override
    public void setOnClick(final View clickView) {
        super.setOnClick(clickView);

        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLogger.logDebug(logTag, "bmob ad click ->");
                AdConfigData adConfigData;
                adConfigData = mAdConfigData;
                if (adConfigData != null && getFromID() != null) {
                    AdStatistics.reportAdClick(clickView.getContext(), adConfigData, getFromID());
                }
            }
        });
    }

    @Override
    public AdConfigData getmAdConfigData() {
        return super.getmAdConfigData();
    }

    @Override
    public void setmAdConfigData(AdConfigData mAdConfigData) {
        super.setmAdConfigData(mAdConfigData);
    }
}
