// Stand-in for the JD ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.jd.ad.sdk.model;

public class JadNativeSlot {
    public static class Builder {
        public com.jd.ad.sdk.model.JadNativeSlot build() { return new com.jd.ad.sdk.model.JadNativeSlot(); }
        public Builder setImageSize(float width, float height) { return this; }
        public com.jd.ad.sdk.model.JadNativeSlot.Builder setPlacementId(java.lang.String placementId) { return this; }
        public com.jd.ad.sdk.model.JadNativeSlot.Builder setSupportDeepLink(boolean supportDeepLink) { return this; }
    }
}
