// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationSplashRequestInfo {
    public MediationSplashRequestInfo(java.lang.String adnName, java.lang.String adnSlotId, java.lang.String appId, java.lang.String appkey) {}
    public MediationSplashRequestInfo() {}
    public java.lang.String getAdnName() { return null; }
    public java.lang.String getAdnSlotId() { return null; }
    public java.lang.String getAppId() { return null; }
    public java.lang.String getAppkey() { return null; }
}
