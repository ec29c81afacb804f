// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    public static class Builder {
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot build() { return new com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot(); }
        /**
         * Each setter here ignores its argument and build gives an empty slot, unlike the SDK
         * builder, which keeps the values.
         */
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot.Builder setAllowShowCloseBtn(boolean allowShowCloseBtn) { return this; }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot.Builder setBidNotify(boolean bidNotify) { return this; }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot.Builder setExtraObject(java.lang.String key, java.lang.Object value) { return this; }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot.Builder setMediationNativeToBannerListener(com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeToBannerListener listener) { return this; }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot.Builder setUseSurfaceView(boolean useSurfaceView) { return this; }
    }
}
