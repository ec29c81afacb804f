// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

public class TTAdManager {
    public com.bytedance.sdk.openadsdk.TTAdNative createAdNative(android.app.Activity context) { return new StandInAdNative(context); }
    public com.bytedance.sdk.openadsdk.TTAdNative createAdNative(android.content.Context context) { return new StandInAdNative(context); }
    public java.lang.String getSDKVersion() { return "4.0.0.0"; }
    public void setThemeStatus(int themeStatus) {  }
}
