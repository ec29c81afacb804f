// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    /**
     * Every setter in this stub ignores its argument and returns the same builder, and build gives
     * an empty AdSlot that keeps none of the values. The Pangle SDK's builder stores them in the
     * slot it builds, such as the code id and accepted sizes.
     */
    public static class Builder {
        public com.bytedance.sdk.openadsdk.AdSlot build() { return new com.bytedance.sdk.openadsdk.AdSlot(); }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setAdCount(int adCount) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setAdId(java.lang.Object adId) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setAdLoadType(com.bytedance.sdk.openadsdk.TTAdLoadType adLoadType) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setAdType(int adType) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setAdloadSeq(int adloadSeq) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setCodeId(java.lang.String codeId) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setCreativeId(java.lang.Object creativeId) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setExpressViewAcceptedSize(float width, float height) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setExpressViewAcceptedSize(int width, int height) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setExt(java.lang.Object ext) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setExternalABVid(int[] externalABVid) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setImageAcceptedSize(int width, int height) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setIsAutoPlay(boolean isAutoPlay) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setMediaExtra(java.lang.String mediaExtra) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setMediationAdSlot(java.lang.Object mediationAdSlot) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setNativeAdType(int nativeAdType) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setOrientation(int orientation) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setPrimeRit(java.lang.String primeRit) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setSupportDeepLink(boolean supportDeepLink) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setUserData(java.lang.Object userData) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setUserID(java.lang.String userId) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder supportRenderControl() { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder withBid(java.lang.String adm) { return this; }
    }
}
