// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationViewBinder {
    /**
     * Each id setter here ignores its argument and build gives an empty binder, unlike the SDK
     * builder, which records the view ids for binding.
     */
    public static class Builder {
        public Builder(int layoutId) {}
        public Builder() {}
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder build() { return new com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder(); }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder.Builder callToActionId(int callToActionId) { return this; }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder.Builder descriptionTextId(int descriptionTextId) { return this; }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder.Builder groupImage1Id(int groupImage1Id) { return this; }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder.Builder groupImage2Id(int groupImage2Id) { return this; }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder.Builder groupImage3Id(int groupImage3Id) { return this; }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder.Builder logoLayoutId(int logoLayoutId) { return this; }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder.Builder mainImageId(int mainImageId) { return this; }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder.Builder sourceId(int sourceId) { return this; }
        public com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder.Builder titleId(int titleId) { return this; }
    }
}
