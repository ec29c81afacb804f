// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the custom network's app id that the mediation layer hands a custom init loader.
package com.bytedance.sdk.openadsdk.mediation.custom;

public class MediationCustomInitConfig {
    private final String appId;
    public MediationCustomInitConfig(String appId) { this.appId = appId; }
    public java.lang.String getAppId() { return appId; }
}
