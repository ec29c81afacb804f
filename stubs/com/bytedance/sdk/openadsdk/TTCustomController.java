// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

/**
 * Each method returns a fixed false, null or new object, and TTAdConfig.Builder.customController
 * ignores the controller anyway.
 */
public class TTCustomController {
    public boolean alist() { return false; }
    public java.lang.String getAndroidId() { return null; }
    public java.lang.String getDevImei() { return null; }
    public java.lang.String getDevOaid() { return null; }
    public java.lang.String getMacAddress() { return null; }
    public com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig getMediationPrivacyConfig() { return new com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig(); }
    public com.bytedance.sdk.openadsdk.LocationProvider getTTLocation() { return new com.bytedance.sdk.openadsdk.LocationProvider(); }
    public boolean isCanUseAndroidId() { return false; }
    public boolean isCanUseLocation() { return false; }
    public boolean isCanUsePermissionRecordAudio() { return false; }
    public boolean isCanUsePhoneState() { return false; }
    public boolean isCanUseWifiState() { return false; }
    public boolean isCanUseWriteExternal() { return false; }
}
