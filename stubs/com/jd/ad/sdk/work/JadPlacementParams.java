// Stand-in for the JD ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.jd.ad.sdk.work;

public class JadPlacementParams {
    public static class Builder {
        public com.jd.ad.sdk.work.JadPlacementParams build() { return new com.jd.ad.sdk.work.JadPlacementParams(); }
        public com.jd.ad.sdk.work.JadPlacementParams.Builder setCloseHide(boolean closeHide) { return this; }
        public com.jd.ad.sdk.work.JadPlacementParams.Builder setPlacementId(java.lang.String placementId) { return this; }
        public Builder setSize(float width, float height) { return this; }
        public Builder setSupportDeepLink(boolean supportDeepLink) { return this; }
    }
}
