/*
 * Bridges load events to a native express ad listener. A caller hands call an integer event code
 * together with positional arguments in a ValueSet. The error case forwards an int code and a
 * String message. The load case takes a list of Bridge handles, wraps each one as a
 * NativeExpressAdImpl, and delivers the list as TTNativeExpressAd objects through
 * onNativeExpressAdLoad.
 */
package com.bytedance.sdk.openadsdk.adlistener.bridge;

import com.bykv.vk.openvk.api.proto.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.ad.bridge.proxy.NativeExpressAdImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards bridge calls to a native express ad load listener.
 */
public class NativeExpressAdListenerBridge implements Bridge {

    /**
     * Can be null, and call then returns without dispatching anything.
     */
    private final TTAdNative.NativeExpressAdListener listener;
    private ValueSet valueSet;

    public NativeExpressAdListenerBridge(TTAdNative.NativeExpressAdListener listener) {
        this.listener = listener;
        this.valueSet = ValueSetBuilder.EMPTY_VALUES;
    }


    @Override
    public <T> T call(int i, ValueSet values, Class<T> aClass) {
        // This early return means no argument is read from values when there is no listener.
        if (listener == null) return null;
        switch (i) {
            case 153101:
                int code = values.intValue(0);
                String message = values.objectValue(1, String.class);
                listener.onError(code, message);
                break;
            case 153102:
                List<Bridge> catchList = values.objectValue(0, List.class);
                // Replacing a null list with an empty one means the load callback is always made
                // for this code, possibly with zero elements.
                if (catchList == null) catchList = new ArrayList<>(0);
                List<TTNativeExpressAd> loadList = new ArrayList<>();
                for (Bridge bridge : catchList) {
                    // Each handle gets its own wrapper, so for three handles the listener receives
                    // a list of three ads.
                    NativeExpressAdImpl ad = new NativeExpressAdImpl(bridge);
                    loadList.add(ad);
                }
                listener.onNativeExpressAdLoad(loadList);
                break;
        }
        // Every outcome returns null, and codes not listed in the switch have no effect.
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet;
    }
}
