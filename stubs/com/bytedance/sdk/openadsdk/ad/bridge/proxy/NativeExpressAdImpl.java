// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk.ad.bridge.proxy;

public class NativeExpressAdImpl implements com.bytedance.sdk.openadsdk.TTNativeExpressAd {
    public NativeExpressAdImpl(com.bykv.vk.openvk.api.proto.Bridge bridge) {}
    public NativeExpressAdImpl() {}
}
