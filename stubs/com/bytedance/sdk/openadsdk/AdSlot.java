// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public static class Builder {
        /**
         * Every setter here ignores its argument and build returns a blank slot, so code id, size
         * and count never reach the load, unlike the SDK's builder.
         */
        public com.bytedance.sdk.openadsdk.AdSlot build() { return new com.bytedance.sdk.openadsdk.AdSlot(); }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setAdCount(int p0) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setAdId(java.lang.Object p0) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setAdLoadType(com.bytedance.sdk.openadsdk.TTAdLoadType p0) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setAdType(int p0) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setAdloadSeq(int p0) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setCodeId(java.lang.String p0) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setCreativeId(java.lang.Object p0) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setExpressViewAcceptedSize(float p0, float p1) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setExpressViewAcceptedSize(int p0, int p1) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setExt(java.lang.Object p0) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setExternalABVid(int[] p0) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setImageAcceptedSize(int p0, int p1) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setIsAutoPlay(boolean p0) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setMediaExtra(java.lang.String p0) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setMediationAdSlot(java.lang.Object p0) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setNativeAdType(int p0) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setOrientation(int p0) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setPrimeRit(java.lang.String p0) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setSupportDeepLink(boolean p0) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setUserData(java.lang.Object p0) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setUserID(java.lang.String p0) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder supportRenderControl() { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder withBid(java.lang.String p0) { return this; }
    }
}
