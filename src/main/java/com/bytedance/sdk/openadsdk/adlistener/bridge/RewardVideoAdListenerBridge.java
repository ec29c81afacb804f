/*
 * Routes Bridge calls to a reward video ad load listener. call maps each of four event codes to
 * one listener method. The codes cover an error, carrying an int code and a String message, and a
 * load, carrying an ad handle at index 0. They also cover a cached notification with an ad handle
 * and a cached notification with no arguments. Each ad handle is wrapped in RewardVideoAdImpl
 * before being passed on.
 */
package com.bytedance.sdk.openadsdk.adlistener.bridge;

import com.bykv.vk.openvk.api.proto.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.ad.bridge.proxy.RewardVideoAdImpl;

/**
 * Forwards bridge calls to a reward video ad load listener.
 */
public class RewardVideoAdListenerBridge implements Bridge {

    /**
     * A null listener makes every call a no-op.
     */
    private final TTAdNative.RewardVideoAdListener listener;
    private ValueSet valueSet;

    public RewardVideoAdListenerBridge(TTAdNative.RewardVideoAdListener listener) {
        this.listener = listener;
        this.valueSet = ValueSetBuilder.EMPTY_VALUES;
    }

    @Override
    public <T> T call(int i, ValueSet values, Class<T> aClass) {
        // Returning here skips argument parsing entirely when there is no listener.
        if (listener == null) return null;
        switch (i) {
            case 124101:
                int code = values.intValue(0);
                String message = values.objectValue(1, String.class);
                listener.onError(code, message);
                break;
            case 124102:
                // The Bridge at index 0 becomes a RewardVideoAdImpl, which is the object the
                // listener sees.
                RewardVideoAdImpl loadAd = new RewardVideoAdImpl(values.objectValue(0, Bridge.class));
                listener.onRewardVideoAdLoad(loadAd);
                break;
            case 124103:
                RewardVideoAdImpl cachedAd = new RewardVideoAdImpl(values.objectValue(0, Bridge.class));
                listener.onRewardVideoCached(cachedAd);
                break;
            case 124104:
                // This calls the overload of onRewardVideoCached that takes no ad, and values is
                // not consulted.
                listener.onRewardVideoCached();
                break;
        }
        // The result is null for every code, handled or not.
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet;
    }
}
