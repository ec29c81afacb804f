// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationAdSlot {
    default java.util.Map<java.lang.String, java.lang.Object> getExtraObject() { return null; }
    default com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeToBannerListener getMediationNativeToBannerListener() { return new com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeToBannerListener(); }
    default com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo getMediationSplashRequestInfo() { return null; }
    default int getRewardAmount() { return 0; }
    default java.lang.String getRewardName() { return null; }
    default java.lang.String getScenarioId() { return null; }
    default float getShakeViewHeight() { return 0f; }
    default float getShakeViewWidth() { return 0f; }
    default float getVolume() { return 0f; }
    default java.lang.String getWxAppId() { return null; }
    default boolean isAllowShowCloseBtn() { return false; }
    default boolean isBidNotify() { return false; }
    default boolean isMuted() { return false; }
    default boolean isSplashPreLoad() { return false; }
    default boolean isSplashShakeButton() { return false; }
    default boolean isUseSurfaceView() { return false; }
}
