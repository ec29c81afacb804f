// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager {
    default java.util.List<com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo> getAdLoadInfo() { return null; }
    default com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo getBestEcpm() { return new com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo(); }
    default java.util.List<com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo> getCacheList() { return null; }
    default java.util.List<com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo> getMultiBiddingEcpm() { return null; }
    default com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo getShowEcpm() { return new com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo(); }
    default boolean hasDislike() { return false; }
    default boolean isExpress() { return false; }
    default boolean isReady() { return false; }
    default void setShakeViewListener(com.bytedance.sdk.openadsdk.mediation.ad.MediationShakeViewListener listener) {  }
    default void setUseCustomVideo(boolean useCustomVideo) {  }
}
