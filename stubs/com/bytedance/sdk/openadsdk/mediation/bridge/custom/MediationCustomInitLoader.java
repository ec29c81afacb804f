// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the base of a custom network's init loader; it counts as initialised once the loader reports success.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

public class MediationCustomInitLoader {
    private volatile boolean init;
    public void callInitSuccess() { init = true; }
    public java.lang.String getNetworkSdkVersion() { return null; }
    public void initializeADN(android.content.Context context, com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig initConfig, java.util.Map<java.lang.String, java.lang.Object> customConfig) {  }
    public boolean isInit() { return init; }
}
