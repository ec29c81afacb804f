/*
 * Adapts a feed ad load listener to the Bridge interface by translating integer event codes into
 * listener calls. call reads its arguments from the ValueSet by position. The error event passes
 * an int code at index 0 and a String message at index 1. The load event passes a list of Bridge
 * handles at index 0, and each handle is wrapped in a FeedAdImpl so that the listener receives
 * TTFeedAd objects rather than raw handles.
 */
package com.bytedance.sdk.openadsdk.adlistener.bridge;

import com.bykv.vk.openvk.api.proto.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.ad.bridge.proxy.FeedAdImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards bridge calls to a feed ad load listener.
 */
public class FeedAdListenerBridge implements Bridge {

    /**
     * A null listener is accepted, and every event is then dropped.
     */
    private final TTAdNative.FeedAdListener listener;
    private ValueSet valueSet;

    public FeedAdListenerBridge(TTAdNative.FeedAdListener listener) {
        this.listener = listener;
        this.valueSet = ValueSetBuilder.EMPTY_VALUES;
    }

    @Override
    public <T> T call(int i, ValueSet values, Class<T> aClass) {
        // This returns before the ValueSet is read, so a listener-less bridge tolerates any
        // arguments.
        if (listener == null) return null;
        switch (i) {
            case 164101:
                int code = values.intValue(0);
                String message = values.objectValue(1, String.class);
                listener.onError(code, message);
                break;
            case 164102:
                List<Bridge> catchList = values.objectValue(0, List.class);
                // A null list is treated as empty. For example, a load event with no list still
                // calls onFeedAdLoad, with an empty list.
                if (catchList == null) catchList = new ArrayList<>(0);
                List<TTFeedAd> loadList = new ArrayList<>();
                for (Bridge bridge : catchList) {
                    FeedAdImpl feedAd = new FeedAdImpl(bridge);
                    loadList.add(feedAd);
                }
                listener.onFeedAdLoad(loadList);
                break;
        }
        // Codes other than the two handled ones fall through the switch, and the method always
        // returns null.
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet;
    }
}
