// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationViewBinder {
    public static class Builder {
        public Builder(int p0) {}
        public Builder() {}
        /**
         * Ids given to these setters are dropped here; the SDK's binder keeps them.
         */
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder build() { return new com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder(); }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder.Builder callToActionId(int p0) { return this; }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder.Builder descriptionTextId(int p0) { return this; }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder.Builder groupImage1Id(int p0) { return this; }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder.Builder groupImage2Id(int p0) { return this; }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder.Builder groupImage3Id(int p0) { return this; }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder.Builder logoLayoutId(int p0) { return this; }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder.Builder mainImageId(int p0) { return this; }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder.Builder sourceId(int p0) { return this; }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder.Builder titleId(int p0) { return this; }
    }
}
