// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    public static class Builder {
        /**
         * Setters drop their values here, unlike the SDK's builder.
         */
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot build() { return new com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot(); }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot.Builder setAllowShowCloseBtn(boolean p0) { return this; }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot.Builder setBidNotify(boolean p0) { return this; }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot.Builder setExtraObject(java.lang.String p0, java.lang.Object p1) { return this; }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot.Builder setMediationNativeToBannerListener(com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeToBannerListener p0) { return this; }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot.Builder setUseSurfaceView(boolean p0) { return this; }
    }
}
