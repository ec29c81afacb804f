/*
 * Delivers splash ad load and render events from a Bridge caller to a splash ad listener. Unlike
 * the other load bridges, errors arrive as a Bridge handle that is wrapped in SplashAdErrorImpl,
 * rather than as an int and a String. Load success carries no arguments. Render success carries an
 * ad handle at index 0. Render failure carries the ad at index 0 and the error at index 1, and
 * both are wrapped before the listener is called.
 */
package com.bytedance.sdk.openadsdk.adlistener.bridge;

import com.bykv.vk.openvk.api.proto.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.ad.bridge.proxy.SplashAdErrorImpl;
import com.bytedance.sdk.openadsdk.ad.bridge.proxy.SplashRenderAdImpl;

/**
 * Forwards bridge calls to a splash ad listener.
 */
public class SplashAdListenerBridge implements Bridge {

    /**
     * If null, call ignores all events.
     */
    private final TTAdNative.CSJSplashAdListener listener;
    private ValueSet valueSet;

    public SplashAdListenerBridge(TTAdNative.CSJSplashAdListener listener) {
        this.listener = listener;
        this.valueSet = ValueSetBuilder.EMPTY_VALUES;
    }

    @Override
    public <T> T call(int i, ValueSet values, Class<T> aClass) {
        // No arguments are read unless a listener is present.
        if (listener == null) return null;
        switch (i) {
            case 114102:
                // Load success takes no arguments, so values is not read for this code.
                listener.onSplashLoadSuccess();
                break;
            case 114103:
                // The failure detail is passed as a SplashAdErrorImpl wrapping the Bridge at index
                // 0.
                SplashAdErrorImpl error = new SplashAdErrorImpl(values.objectValue(0, Bridge.class));
                listener.onSplashLoadFail(error);
                break;
            case 114104:
                SplashRenderAdImpl adSuccess = new SplashRenderAdImpl(values.objectValue(0, Bridge.class));
                listener.onSplashRenderSuccess(adSuccess);
                break;
            case 114105:
                SplashRenderAdImpl adFail = new SplashRenderAdImpl(values.objectValue(0, Bridge.class));
                // Render failure is the only case that reads two handles: the ad from index 0 and
                // the error from index 1.
                SplashAdErrorImpl errorFail = new SplashAdErrorImpl(values.objectValue(1, Bridge.class));
                listener.onSplashRenderFail(adFail, errorFail);
                break;
        }
        // Any other code, including ones not listed, leads straight to this null return.
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet;
    }
}
