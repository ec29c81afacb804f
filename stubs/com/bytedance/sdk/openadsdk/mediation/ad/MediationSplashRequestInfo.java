// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationSplashRequestInfo {
    public MediationSplashRequestInfo(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) {}
    public MediationSplashRequestInfo() {}
    public java.lang.String getAdnName() { return null; }
    public java.lang.String getAdnSlotId() { return null; }
    public java.lang.String getAppId() { return null; }
    public java.lang.String getAppkey() { return null; }
}
