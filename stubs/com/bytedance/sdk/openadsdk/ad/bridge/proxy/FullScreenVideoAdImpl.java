// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk.ad.bridge.proxy;

public class FullScreenVideoAdImpl implements com.bytedance.sdk.openadsdk.TTFullScreenVideoAd {
    public FullScreenVideoAdImpl(com.bykv.vk.openvk.api.proto.Bridge bridge) {}
    public FullScreenVideoAdImpl() {}
}
