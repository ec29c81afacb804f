// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

public class ComplianceInfo {
    public java.lang.String getAppName() { return null; }
    public java.lang.String getAppVersion() { return null; }
    public java.lang.String getDeveloperName() { return null; }
    public java.lang.String getFunctionDescUrl() { return null; }
    public java.lang.String getPermissionUrl() { return null; }
    public java.util.Map<java.lang.String,java.lang.String> getPermissionsMap() { return null; }
    public java.lang.String getPrivacyUrl() { return null; }
}
