// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

public class MediationCustomInitLoader {
    public void callInitSuccess() {  }
    public java.lang.String getNetworkSdkVersion() { return null; }
    public void initializeADN(android.content.Context p0, com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig p1, java.util.Map<java.lang.String, java.lang.Object> p2) {  }
    public boolean isInit() { return false; }
}
