/*
 * Turns one SDK feed ad into the shared ad-data fields and wires its views back to the SDK. bindAd
 * copies the title, texts, images, style, action type and compliance details from the TTFeedAd and
 * stores the config, from-ID and load listener. registerViewForInteraction then builds a
 * MediationViewBinder from the caller's view ids, sets up the dislike view and registers the
 * container with the SDK. The dislike path, closeAd and onDestory all destroy the SDK ad and drop
 * the stored listener. bindAd must run before registerViewForInteraction, because the binding step
 * reads the partner ad that bindAd stored.
 */
package com.smart.system.advertisement.feed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.advertisement.JJComplianceInfo;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.ArrayList;
import java.util.List;

/**
 * Native (non-express) feed ad data created by NativeFeedAdView.showCachedAds, which holds it only
 * through a weak reference and calls onDestory on teardown.
 */
public class FeedNativeData extends AdBaseData<TTFeedAd> {
    /**
     * Load listener received in bindAd; both dislike handlers read it before calling onDestory,
     * because onDestory and closeAd set it to null.
     */
    private JJAdManager.ADDrawLoadListener drawLoadListener;
    /**
     * Set by createBinderBuilder only when the binder has a non-zero dislikeId; while it is null,
     * bindDislike does nothing.
     */
    private View dislikeView;

    public FeedNativeData() {
    }


    @Override
    public int getDownloadStatus() {
        // Returns -1 without asking the SDK ad; the pause and resume methods below have empty
        // bodies.
        return -1;
    }

    @Override
    public void pauseAppDownload() {

    }

    @Override
    public void resumeAppDownload() {

    }

    @Override
    public void closeAd() {
        super.closeAd();
        // Calls the base onDestory directly rather than this class's override, so the SDK ad is
        // destroyed and the listener cleared by the lines below.
        super.onDestory();
        if (getPartnerAd() != null) {
            getPartnerAd().destroy();
        }
        drawLoadListener = null;
    }

    @Override
    public LinearLayout getRefinedActButton(Context context) {
        return super.getRefinedActButton(context);
    }

    @Override
    public AdConfigData getmAdConfigData() {
        return super.getmAdConfigData();
    }

    @Override
    public boolean isNeedDownloadApp() {
        TTFeedAd ttFeedAd = (TTFeedAd) getPartnerAd();
        // Interaction type 4 is the value treated as an app download; applyActionType maps the
        // same value to action type 2.
        return ttFeedAd != null && ttFeedAd.getInteractionType() == 4;
    }

    @Override
    public void onDestory() {
        // Reached from the loader's onDestroy through its weak references and from both dislike
        // handlers.
        super.onDestory();
        if (getPartnerAd() != null) {
            getPartnerAd().destroy();
        }
        drawLoadListener = null;
    }

    @Override
    public void registerViewForInteraction(Activity activity, View adBaseView, List<View> clickViews, List<View> creativeViews, AdBaseData.AdInteractionListener adInteractionListener, JJAdNativeBaseViewBinder adBaseViewBinder) {
        super.registerViewForInteraction(activity, adBaseView, clickViews, creativeViews, adInteractionListener, adBaseViewBinder);
        // The SDK binding runs after the base registration; it reads getPartnerAd(), so calling
        // this before bindAd fails with a NullPointerException on the null ad.
        bindInteraction(activity,adBaseView,clickViews,creativeViews,adBaseViewBinder);
    }

    @Override
    public void setAdLogoClick(View view) {
        super.setAdLogoClick(view);
    }

    @Override
    public void setOnClick(View target) {
        super.setOnClick(target);
        // Installs a listener that only logs and reports a click, and only when both the config
        // and the from-ID are non-null; it replaces any OnClickListener set earlier on the same
        // view.
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLogger.logDebug("TTGroNativeData", "bmob ad click ->");
                if (mAdConfigData != null && getFromID() != null) {
                    AdStatistics.reportAdClick(target.getContext(), mAdConfigData, getFromID());
                }
            }
        });
    }

    @Override
    public void setmAdConfigData(AdConfigData mAdConfigData) {
        super.setmAdConfigData(mAdConfigData);
    }

    // maps the SDK image mode to the local ad style type
    private void applyImageStyle(TTFeedAd ad){
        int adImageMode = ad.getImageMode();
        AdLogger.logDebug("TTGroNativeData", "getStyleType= " + adImageMode);
        // Example mappings: mode 3 gives style 0, 4 gives 1, 2 gives 2, 5 gives 4, 15 gives 5 and
        // 16 gives 6; any other mode leaves the style as it was.
        switch (adImageMode) {

            case 15:
                setAdStyleType(5);
                break;
            case 16:
                setAdStyleType(6);
                break;
            case 2:
                setAdStyleType(2);
                break;
            case 3:
                setAdStyleType(0);
                break;
            case 4:
                setAdStyleType(1);
                break;
            case 5:
                setAdStyleType(4);
                break;
            default:
                //其他样式
                break;
        }
        AdLogger.logDebug("TTGroNativeData", "myType= " + adImageMode);
    }

    /**
     * Entry point after a load: records listener, config, partner ad and from-ID first, so the
     * later registration and click reporting can read them.
     */
    public void bindAd(final TTFeedAd ad, final AdConfigData adConfigData, final String fromID, JJAdManager.ADDrawLoadListener drawLoadListener) {
        this.drawLoadListener = drawLoadListener;
        setmAdConfigData(adConfigData);
        setPartnerAd(ad);
        setFromID(fromID);

        setTitle(ad.getTitle());
        setDesc(ad.getDescription());
        setIconUrl(ad.getIcon().getImageUrl());
        setSource(ad.getSource());
        // The brand name starts as the SDK source; the compliance block below replaces it only if
        // this leaves it null or empty.
        setBrandName(ad.getSource());

        setAdLog(ad.getAdLogo());

        // Collects every image URL in SDK order; the first one also becomes the main image, and an
        // empty list leaves the main image unset.
        List<String> pics = new ArrayList<>();
        for (TTImage material : ad.getImageList()) {
            pics.add(material.getImageUrl());
        }
        setMultiPicUrls(pics);
        if (pics.size() > 0) {
            setAdImageUrl(pics.get(0));
        }

        //广告样式
        applyImageStyle(ad);


        //广告动作
        applyActionType(ad);

        // Copies each compliance field into a JJComplianceInfo; when the brand name is still null
        // or empty, the compliance app name fills both the brand name and the source.
        ComplianceInfo complianceInfo = ad.getComplianceInfo();
        if (ad.getComplianceInfo() != null) {
            JJComplianceInfo jjComplianceInfo = new JJComplianceInfo();
            jjComplianceInfo.setAppName(complianceInfo.getAppName());
            jjComplianceInfo.setDeveloperName(complianceInfo.getDeveloperName());
            jjComplianceInfo.setPrivacyUr(complianceInfo.getPrivacyUrl());
            jjComplianceInfo.setAppVersion(complianceInfo.getAppVersion());
            jjComplianceInfo.setPermissionsMap(complianceInfo.getPermissionsMap());
            jjComplianceInfo.setFunctionDescUrl(complianceInfo.getFunctionDescUrl());
            jjComplianceInfo.setPermissionUrl(complianceInfo.getPermissionUrl());
            setComplianceInfo(jjComplianceInfo);
            if (TextUtils.isEmpty(getBrandName())) {
                setBrandName(complianceInfo.getAppName());
                setSource(complianceInfo.getAppName());
            }
        }

    }


    /**
     * 绑定交互
     * @param activity
     * @param adBaseView
     * @param clickViews
     * @param creativeViews
     * @param adBaseViewBinder
     */
    private void bindInteraction(final Activity activity, final View adBaseView,List<View> clickViews, List<View> creativeViews, JJAdNativeBaseViewBinder adBaseViewBinder) {

        // The root view passed in must be a ViewGroup, otherwise this cast throws
        // ClassCastException.
        final ViewGroup container = (ViewGroup) adBaseView;

        // The builder is created before bindDislike because createBinderBuilder is what looks up
        // dislikeView; in the reverse order the dislike button would not be wired on the first
        // bind.
        MediationViewBinder.Builder binderBuilder = createBinderBuilder(activity, container, adBaseViewBinder);
        MediationViewBinder  binder = binderBuilder.build();

        final TTFeedAd ad  = getPartnerAd();
        AdLogger.logDebug("TTGroNativeData", "bindAdData....dislike" + ad.getMediationManager().hasDislike());
        bindDislike(ad,activity, adBaseView);
        // Click, creative-click and show events go to a listener built from the current config and
        // from-ID.
        ad.registerViewForInteraction(activity, container, clickViews, creativeViews, null, createInteractionListener(activity, getmAdConfigData(), getFromID()), binder);
    }

    /**
     * With an SDK dislike, a tap opens the SDK dialog and teardown waits for a choice; without
     * one, a tap tears down at once. Nothing happens if no dislike view was found.
     */
    private void bindDislike(final TTFeedAd ad,final Activity activity, final View feedContainer) {
        if (this.dislikeView != null) {
            if (ad.getMediationManager().hasDislike()) {
                final TTAdDislike dislikeDialog = ad.getDislikeDialog(activity);
                // Only this branch forces the view visible; in the else branch its visibility
                // stays as the layout set it.
                this.dislikeView.setVisibility(View.VISIBLE);
                this.dislikeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dislikeDialog.showDislikeDialog();
                    }
                });
                dislikeDialog.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        // Keep the listener before onDestory, because onDestory nulls
                        // drawLoadListener.
                        final JJAdManager.ADDrawLoadListener loadListener = drawLoadListener;
                        // Teardown order: detach the container, destroy the data and SDK ad, tell
                        // the feed-view operate listener, then call removeView(null) on the saved
                        // load listener.
                        removeFromParent(feedContainer);
                        onDestory();
                        if (getmFeedViewOperateListener() != null) {
                            getmFeedViewOperateListener().onRemoveView();
                        }
                        // Uses the listener kept above, since onDestory cleared drawLoadListener.
                        if (loadListener != null) {
                            loadListener.removeView(null);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShow() {

                    }
                });
            } else {
                this.dislikeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saved before onDestory, which nulls drawLoadListener; the rest repeats
                        // the dialog path's teardown.
                        final JJAdManager.ADDrawLoadListener loadListener = drawLoadListener;
                        removeFromParent(feedContainer);
                        onDestory();
                        if (getmFeedViewOperateListener() != null) {
                            getmFeedViewOperateListener().onRemoveView();
                        }
                        if (loadListener != null) {
                            loadListener.removeView(null);
                        }
                    }
                });
            }
        }


    }

    /**
     * layoutId must be non-zero: the builder only exists then, and every later id is set on it;
     * when every id is 0 this returns null and build() in bindInteraction throws.
     */
    private MediationViewBinder.Builder createBinderBuilder(Activity activity, ViewGroup adBaseView, JJAdNativeBaseViewBinder viewBinder) {
        MediationViewBinder.Builder builder = null;
        if (viewBinder.layoutId != 0) {
            builder = new MediationViewBinder.Builder(viewBinder.layoutId);
        }
        if (viewBinder.dislikeId != 0) {
            // The dislike id is not given to the SDK binder; it is looked up in the container and
            // kept for bindDislike.
            dislikeView = adBaseView.findViewById(viewBinder.dislikeId);
        }
        if (viewBinder.titleId != 0) {
            builder.titleId(viewBinder.titleId);
        }
        if (viewBinder.decriptionTextId != 0) {
            builder.descriptionTextId(viewBinder.decriptionTextId);
        }
        if (viewBinder.sourceId != 0) {
            builder.sourceId(viewBinder.sourceId);
        }
        // Group image 1 stands in as the main image when mainImageId is 0; for example mainImageId
        // 0 and groupImage1Id set binds that one id as both main image and group image 1.
        if (viewBinder.mainImageId != 0) {
            builder.mainImageId(viewBinder.mainImageId);
        } else {
            if (viewBinder.groupImage1Id != 0) {
                builder.mainImageId(viewBinder.groupImage1Id);
            }
        }
        if (viewBinder.groupImage1Id != 0) {
            builder.groupImage1Id(viewBinder.groupImage1Id);
        }
        if (viewBinder.groupImage2Id != 0) {
            builder.groupImage2Id(viewBinder.groupImage2Id);
        }
        if (viewBinder.groupImage3Id != 0) {
            builder.groupImage3Id(viewBinder.groupImage3Id);
        }
        if (viewBinder.callToActionId != 0) {
            builder.callToActionId(viewBinder.callToActionId);
        }

        if (viewBinder.logoLayoutId != 0) {
            builder.logoLayoutId(viewBinder.logoLayoutId);
        }
        return builder;
    }




    /**
     * Static, so the listener holds only its arguments, not this data object; clicks and creative
     * clicks send the same click report, and a show sends the default exception report.
     */
    private static TTNativeAd.AdInteractionListener createInteractionListener(final Activity activity, final AdConfigData adConfigData,
                                                                              final String fromId) {
        return new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                AdLogger.logDebug("TTGroNativeData","recyclerview feed click");
                // Uses the application context so the report does not need the activity to still
                // be alive.
                AdStatistics.reportAdClick(activity.getApplicationContext(), adConfigData,fromId);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                AdLogger.logDebug("TTGroNativeData", "recyclerview feed creative click");
                AdStatistics.reportAdClick(activity.getApplicationContext(), adConfigData, fromId);
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                AdLogger.logDebug("TTGroNativeData", "recyclerview feed show");
                AdStatistics.reportAdExceptionDefault(activity.getApplicationContext(), adConfigData, fromId);
            }
        };
    }

    /**
     * Interaction types 2 and 3 give action type 1, 4 gives 2 and 5 gives 3; any other type leaves
     * the action type unchanged.
     */
    private void applyActionType(TTFeedAd ad){
        int interactionType = ad.getInteractionType();
        switch (interactionType) {
            case 2:
            case 3:
                setActionType(1);
                break;
            case 4:
                setActionType(2);
                break;
            case 5:
                setActionType(3);
                break;
            default:
                break;
        }
    }


    public static void removeFromParent(View view) {
        // Null views, views without a parent and parents that are not ViewGroups are left alone.
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView(view);
            }
        }
    }
}
