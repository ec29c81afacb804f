// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk.ad.bridge.proxy;

public class SplashRenderAdImpl implements com.bytedance.sdk.openadsdk.CSJSplashAd {
    public SplashRenderAdImpl(com.bykv.vk.openvk.api.proto.Bridge bridge) {}
    public SplashRenderAdImpl() {}
}
