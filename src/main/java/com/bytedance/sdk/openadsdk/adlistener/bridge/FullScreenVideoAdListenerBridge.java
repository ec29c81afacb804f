/*
 * Connects a full screen video ad load listener to the Bridge interface by dispatching on an
 * integer event code. The four handled codes cover an error, carrying an int and a String, and a
 * load, carrying an ad handle. They also cover two forms of the cached notification: one carries
 * an ad handle and one carries nothing. Ad handles are read as a Bridge at index 0 and wrapped in
 * FullScreenVideoAdImpl before being passed on.
 */
package com.bytedance.sdk.openadsdk.adlistener.bridge;

import com.bykv.vk.openvk.api.proto.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.ad.bridge.proxy.FullScreenVideoAdImpl;

/**
 * Forwards bridge calls to a full screen video ad load listener.
 */
public class FullScreenVideoAdListenerBridge implements Bridge {

    /**
     * May be null, in which case call does nothing.
     */
    private final TTAdNative.FullScreenVideoAdListener listener;
    private ValueSet valueSet;

    public FullScreenVideoAdListenerBridge(TTAdNative.FullScreenVideoAdListener listener) {
        this.listener = listener;
        this.valueSet = ValueSetBuilder.EMPTY_VALUES;
    }

    @Override
    public <T> T call(int i, ValueSet values, Class<T> aClass) {
        // With no listener the method returns at once, without reading any arguments.
        if (listener == null) return null;
        switch (i) {
            case 132101:
                int code = values.intValue(0);
                String message = values.objectValue(1, String.class);
                listener.onError(code, message);
                break;
            case 132102:
                // The listener gets a FullScreenVideoAdImpl built from the handle, not the handle
                // itself.
                FullScreenVideoAdImpl loadAd = new FullScreenVideoAdImpl(values.objectValue(0, Bridge.class));
                listener.onFullScreenVideoAdLoad(loadAd);
                break;
            case 132103:
                FullScreenVideoAdImpl cachedAd = new FullScreenVideoAdImpl(values.objectValue(0, Bridge.class));
                listener.onFullScreenVideoCached(cachedAd);
                break;
            case 132104:
                // This is the argument-free overload of onFullScreenVideoCached, so nothing is
                // read from values for this code.
                listener.onFullScreenVideoCached();
                break;
        }
        // Unhandled codes are ignored, and the return value is always null.
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet;
    }
}
