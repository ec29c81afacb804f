// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk.ad.bridge.proxy;

public class SplashAdErrorImpl extends com.bytedance.sdk.openadsdk.CSJAdError {
    public SplashAdErrorImpl(com.bykv.vk.openvk.api.proto.Bridge bridge) {}
    public SplashAdErrorImpl() {}
}
