/*
 * Turns Bridge calls into callbacks on a native ad load listener. call switches on the event code.
 * The error code reads an int and a String from positions 0 and 1 and passes them to onError. The
 * load code reads a list of Bridge handles from position 0, wraps each in a NativeAdImpl, and
 * hands the resulting list of TTNativeAd to onNativeAdLoad.
 */
package com.bytedance.sdk.openadsdk.adlistener.bridge;

import com.bykv.vk.openvk.api.proto.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.ad.bridge.proxy.NativeAdImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards bridge calls to a native ad load listener.
 */
public class NativeAdListenerBridge implements Bridge {

    /**
     * A null listener is allowed, and all events are then ignored.
     */
    private final TTAdNative.NativeAdListener listener;
    private ValueSet valueSet;

    public NativeAdListenerBridge(TTAdNative.NativeAdListener listener) {
        this.listener = listener;
        this.valueSet = ValueSetBuilder.EMPTY_VALUES;
    }

    @Override
    public <T> T call(int i, ValueSet values, Class<T> aClass) {
        // This is checked first, so the arguments are only read when there is someone to deliver
        // them to.
        if (listener == null) return null;
        switch (i) {
            case 143101:
                int code = values.intValue(0);
                String message = values.objectValue(1, String.class);
                listener.onError(code, message);
                break;
            case 143102:
                List<Bridge> catchList = values.objectValue(0, List.class);
                // An absent list is replaced with an empty one. The listener is still told the
                // load finished, with zero ads.
                if (catchList == null) catchList = new ArrayList<>(0);
                List<TTNativeAd> loadList = new ArrayList<>();
                for (Bridge bridge : catchList) {
                    // Wrapping happens in list order, so the ad at index n of the delivered list
                    // comes from the handle at index n.
                    NativeAdImpl ad = new NativeAdImpl(bridge);
                    loadList.add(ad);
                }
                listener.onNativeAdLoad(loadList);
                break;
        }
        // Always null, whatever the code; unknown codes are silently skipped.
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet;
    }
}
