/*
 * Holds the display data of one loaded ad: text, image and video URLs, style and action codes, and
 * the ad object of type T. Loaders fill it through setters, and views read it through getters. No
 * setter checks or copies its input, so the stored list and object references are shared with the
 * caller. The interaction, download and teardown methods here are empty or return fixed answers,
 * and a subclass overrides them to act on the partner ad. It carries the same AdConfigData and
 * FeedViewOperateListener types that AdBaseView uses.
 */
package com.smart.system.advertisement;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Keep;

import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;

import java.util.List;

/**
 * @description: 广告对象数据抽象类
 */
public abstract class AdBaseData<T> {
    /**
     * Log tag used only by setPartnerAd. It is not static, so each instance holds its own copy.
     */
    private String TAG = "AdBaseData";
    /**
     * Protected, so subclasses can read the config directly. Other classes reach it through
     * getmAdConfigData and setmAdConfigData.
     */
    protected AdConfigData mAdConfigData;
    private String fromID;
    /**
     * 图片地址
     */
    private String adImageUrl;
    /**
     * 视频地址
     */
    private String videoUrl;
    /**
     * 视频时间
     */
    private int duration;
    /**
     * wifi下自动播放
     */
    private boolean isAudoPlay;
    /**
     * 非wifi下自动播放
     */
    private boolean isNonWifiAutoPlay;
    /**
     * 广告类型
     * 0-大图
     * 1-组图
     * 2-左图
     * 3-右图
     * 4-视频
     * 5-竖屏视频
     * 6-竖屏图片
     *
     * @see AdBaseData#TYPE_BIG_PIC  0-大图
     * @see AdBaseData#TYPE_GROUP_PIC  1-组图
     * @see AdBaseData#TYPE_LEFT_PIC  2-左图
     * @see AdBaseData#TYPE_RIGHT_PIC  3-右图
     * @see AdBaseData#TYPE_VIDEO  4-视频
     * @see AdBaseData#TYPE_PORTRAIT_VIDEO  5-竖屏视频
     * @see AdBaseData#TYPE_PORTRAIT_IMAGE  6-竖屏图片
     */
    private int adStyleType;
    /**
     * 标题
     */
    private String title;
    /**
     * 详情
     */
    private String desc;
    /**
     * 品牌名称
     */
    private String brandName;
    /**
     * 合规信息
     */
    private JJComplianceInfo complianceInfo;
    /**
     * 是否使用缓存
     */
    public boolean useCache = false;
    /**
     * 是否显示在桌面
     */
    private boolean isShowedOnScreen = true;

    /**
     * Returned unchanged by getRefinedActButton and null until setRefinedActButton is called.
     */
    private LinearLayout refinedActButton;

    private String marketingICONUrl;
    private String marketingDesc;
    private String adLogoUrl;
    private String sourcelogoUrl;

    /**
     * Ad object of type T stored by setPartnerAd. It is null until that call.
     */
    private T partnerAd;

    private String source;
    private String buttonText;

    /**
     * Image URLs for a group-picture ad. The list is stored by reference, so later changes to the
     * caller's list show up here too.
     */
    private List<String> multiPicUrls;

    private String iconUrl;

    //是否是下载应用
    private int interactionType;
    /**
     * Logo held as a decoded Bitmap. It is set apart from the adLogoUrl string, and neither one is
     * derived from the other.
     */
    private Bitmap adLog;
    /**
     * Defaults to OPENN_WEB (1). setActionType accepts any int without a range check, including
     * DOWNLOAD_APP (2) and OPEN_APP (3).
     */
    private int actionType = OPENN_WEB;
    /**
     * Codes stored in adStyleType. setAdStyleType takes any int, so a value outside 0 to 6 passes
     * through unchanged.
     */
    public static final int TYPE_BIG_PIC = 0;
    public static final int TYPE_GROUP_PIC = 1;
    public static final int TYPE_LEFT_PIC = 2;
    public static final int TYPE_RIGHT_PIC = 3;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_PORTRAIT_VIDEO = 5;
    public static final int TYPE_PORTRAIT_IMAGE = 6;

    /**
     * Returned by getThirdParteAdContainer. Nothing here links it to the isNeedThirdAdContainer
     * flag, so each must be set on its own.
     */
    private ViewGroup thirdParteAdContainer;
    private AdBaseView.FeedViewOperateListener mFeedViewOperateListener;

    /**
     * Codes for actionType. OPENN_WEB is the field's default.
     */
    public static final int DOWNLOAD_APP = 2;
    public static final int OPENN_WEB = 1;
    public static final int OPEN_APP = 3;

    private boolean isNeedThirdAdContainer = false;

    /**
     * Download status codes. DOWNLOAD (-1) is the value the base getDownloadStatus returns.
     */
    public static final int DOWNLOAD = -1;
    public static final int DOWNLOAD_SUCCESS = 101;
    public static final int DOWNLOAD_PAUSE = 102;
    public static final int INSTALL_SUCCESS = 103;
    public static final int DOWNLOAD_FAILED = 104;

    public int getActionType() {
        return actionType;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public Bitmap getAdLog() {
        return adLog;
    }

    public String getAdLogoUrl() {
        return adLogoUrl;
    }

    /**
     * 获取广告的类型
     *
     * @see AdBaseData#TYPE_BIG_PIC  0-大图
     * @see AdBaseData#TYPE_GROUP_PIC  1-组图
     * @see AdBaseData#TYPE_LEFT_PIC  2-左图
     * @see AdBaseData#TYPE_RIGHT_PIC  3-右图
     * @see AdBaseData#TYPE_VIDEO  4-视频
     * @see AdBaseData#TYPE_PORTRAIT_VIDEO  5-竖屏视频
     * @see AdBaseData#TYPE_PORTRAIT_IMAGE  6-竖屏图片
     */
    public int getAdStyleType() {
        return adStyleType;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getButtonText() {
        return buttonText;
    }

    public JJComplianceInfo getComplianceInfo() {
        return complianceInfo;
    }

    public String getDesc() {
        return desc;
    }

    public int getDuration() {
        return duration;
    }

    public String getFromID() {
        return fromID;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getMultiPicUrls() {
        return multiPicUrls;
    }

    public T getPartnerAd() {
        return partnerAd;
    }

    /**
     * The base version ignores the Context and returns the stored button, which may be null. Only
     * an override can use the context to build one.
     */
    public LinearLayout getRefinedActButton(Context applicationContext) {
        return refinedActButton;
    }

    public String getSource() {
        return source;
    }

    public String getSourcelogoUrl() {
        return sourcelogoUrl;
    }

    /**
     * The base version ignores the Activity and returns whatever setThirdParteAdContainer stored.
     */
    public ViewGroup getThirdParteAdContainer(Activity activity) {
        return thirdParteAdContainer;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isAudoPlay() {
        return isAudoPlay;
    }

    public boolean isNeedThirdAdContainer() {
        return isNeedThirdAdContainer;
    }

    public boolean isNonWifiAutoPlay() {
        return isNonWifiAutoPlay;
    }

    public boolean isShowedOnScreen() {
        return isShowedOnScreen;
    }

    @Keep
    public interface AdInteractionListener {
        void onAdClick();

        void onADStatusChanged();
    }

    /**
     * Empty defaults, so pausing or resuming a download happens only in an override.
     */
    public void pauseAppDownload(){}
    public void resumeAppDownload(){}

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public void setAdLog(Bitmap adLog) {
        this.adLog = adLog;
    }

    public void setAdLogoUrl(String adLogoUrl) {
        this.adLogoUrl = adLogoUrl;
    }

    public void setAdStyleType(int adStyleType) {
        this.adStyleType = adStyleType;
    }

    public void setAudoPlay(boolean audoPlay) {
        isAudoPlay = audoPlay;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public AdConfigData getmAdConfigData() {
        return mAdConfigData;
    }

    public void setmAdConfigData(AdConfigData mAdConfigData) {
        this.mAdConfigData = mAdConfigData;
    }

    public void setComplianceInfo(JJComplianceInfo complianceInfo) {
        this.complianceInfo = complianceInfo;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFromID(String fromID) {
        this.fromID = fromID;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMultiPicUrls(List<String> multiPicUrls) {
        this.multiPicUrls = multiPicUrls;
    }

    public void setNeedThirdAdContainer(boolean needThirdAdContainer) {
        isNeedThirdAdContainer = needThirdAdContainer;
    }

    public void setNonWifiAutoPlay(boolean nonWifiAutoPlay) {
        isNonWifiAutoPlay = nonWifiAutoPlay;
    }

    public void setPartnerAd(T partnerAd) {
        // Logs true when the partner ad being stored is null and false otherwise. The value is
        // stored in both cases.
        AdLogger.logDebug(TAG, "setPartnerAd ->partnerAd " + (partnerAd == null));
        this.partnerAd = partnerAd;
    }

    public void setRefinedActButton(LinearLayout refinedActButton) {
        this.refinedActButton = refinedActButton;
    }

    public void setShowedOnScreen(boolean showedOnScreen) {
        isShowedOnScreen = showedOnScreen;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourcelogoUrl(String sourcelogoUrl) {
        this.sourcelogoUrl = sourcelogoUrl;
    }

    public void setThirdParteAdContainer(ViewGroup thirdParteAdContainer) {
        this.thirdParteAdContainer = thirdParteAdContainer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes the public useCache field, which callers can also assign directly. The class has no
     * getter for it.
     */
    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public AdBaseView.FeedViewOperateListener getmFeedViewOperateListener() {
        return mFeedViewOperateListener;
    }

    public void setmFeedViewOperateListener(AdBaseView.FeedViewOperateListener mFeedViewOperateListener) {
        this.mFeedViewOperateListener = mFeedViewOperateListener;
    }

    @Override
    public String toString() {
        // Leaves out partnerAd, the compliance info, icon, button text, source, bitmap and
        // containers, so the output never calls T's toString.
        return "AdBaseData{" +
                "fromID='" + fromID + '\'' +
                ", adImageUrl='" + adImageUrl + '\'' +
                ", multiPicUrls=" + multiPicUrls +
                ", videoUrl='" + videoUrl + '\'' +
                ", duration=" + duration +
                ", isAudoPlay=" + isAudoPlay +
                ", isNonWifiAutoPlay=" + isNonWifiAutoPlay +
                ", adStyleType=" + adStyleType +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", brandName='" + brandName + '\'' +
                ", useCache=" + useCache +
                ", isShowedOnScreen=" + isShowedOnScreen +
                ", marketingICONUrl='" + marketingICONUrl + '\'' +
                ", marketingDesc='" + marketingDesc + '\'' +
                ", adLogoUrl='" + adLogoUrl + '\'' +
                ", sourcelogoUrl='" + sourcelogoUrl + '\'' +
                ", actionType=" + actionType +
                '}';
    }

    /**
     * Empty teardown hook. Its spelling differs from AdBaseView.onDestroy, so an override here
     * must use this exact name.
     */
    public void onDestory(){}
    /**
     * Empty in the base class. It receives the container, the click and creative view lists, the
     * listener and the binder, and does nothing with them unless overridden.
     */
    public void registerViewForInteraction(Activity activity, View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener adInteractionListener,JJAdNativeBaseViewBinder adNativeBaseViewBinder){}

    public void closeAd() {}

    public void setOnClick(View view){}

    public void setAdLogoClick(View view){}

    public void setSourceLogoClick(View adSource){}

    /**
     * Returns DOWNLOAD (-1) unless overridden.
     */
    public int getDownloadStatus() {
        return -1;
    }

    /**
     * False by default, so callers see no app download unless a subclass returns true.
     */
    public boolean isNeedDownloadApp() {
        return false;
    }
}
