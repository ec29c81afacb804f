/*
 * Adapts a draw feed ad load listener to the generic Bridge interface, so a caller that only knows
 * Bridge can deliver load results. The caller invokes call with an integer event code and a
 * ValueSet of arguments, and the switch unpacks those arguments by index and forwards them to the
 * matching listener method. An error event carries an int code and a String message. A load event
 * carries a list of Bridge handles, and each one is wrapped in a DrawFeedAdImpl before delivery.
 */
package com.bytedance.sdk.openadsdk.adlistener.bridge;

import com.bykv.vk.openvk.api.proto.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.ad.bridge.proxy.DrawFeedAdImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards bridge calls to a draw feed ad load listener.
 */
public class DrawFeedAdListenerBridge implements Bridge {

    /**
     * May be null, in which case call ignores every event.
     */
    private final TTAdNative.DrawFeedAdListener listener;
    private ValueSet valueSet;

    public DrawFeedAdListenerBridge(TTAdNative.DrawFeedAdListener listener) {
        this.listener = listener;
        // values() returns this set, and nothing in this class reassigns it.
        this.valueSet = ValueSetBuilder.EMPTY_VALUES;
    }

    @Override
    public <T> T call(int i, ValueSet values, Class<T> aClass) {
        // This check comes before any argument is read, so without a listener the ValueSet is
        // never touched.
        if (listener == null) return null;
        switch (i) {
            case 172101:
                int code = values.intValue(0);
                String message = values.objectValue(1, String.class);
                listener.onError(code, message);
                break;
            case 172102:
                List<Bridge> catchList = values.objectValue(0, List.class);
                // A missing list becomes an empty one, so the listener still receives
                // onDrawFeedAdLoad with zero ads rather than no callback at all.
                if (catchList == null) catchList = new ArrayList<>(0);
                List<TTDrawFeedAd> loadList = new ArrayList<>();
                for (Bridge bridge : catchList) {
                    DrawFeedAdImpl ad = new DrawFeedAdImpl(bridge);
                    loadList.add(ad);
                }
                listener.onDrawFeedAdLoad(loadList);
                break;
        }
        // Every path returns null, including unrecognised codes, and the requested result type is
        // not used.
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet;
    }
}
