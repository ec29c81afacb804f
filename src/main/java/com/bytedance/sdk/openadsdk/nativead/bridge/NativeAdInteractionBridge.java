/*
 * Forwards native ad interaction events from a Bridge caller to an interaction listener. call
 * handles three codes: click, creative click and show. The two click events read a View at index 0
 * and an ad handle at index 1. The show event has no View, so its ad handle sits at index 0. Each
 * ad handle is wrapped in a new NativeAdImpl, so every callback receives a freshly built wrapper
 * object.
 */
package com.bytedance.sdk.openadsdk.nativead.bridge;

import android.view.View;

import com.bykv.vk.openvk.api.proto.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.ad.bridge.proxy.NativeAdImpl;

/**
 * Forwards bridge calls to a native ad interaction listener.
 */
public class NativeAdInteractionBridge implements Bridge {

    /**
     * A null listener is accepted, and all events are then ignored.
     */
    private final TTNativeAd.AdInteractionListener listener;
    private ValueSet valueSet;

    public NativeAdInteractionBridge(TTNativeAd.AdInteractionListener listener) {
        this.listener = listener;
        this.valueSet = ValueSetBuilder.EMPTY_VALUES;
    }

    @Override
    public <T> T call(int i, ValueSet values, Class<T> aClass) {
        // No argument is read from values without a listener.
        if (listener == null) return null;
        switch (i) {
            case 141101:
                View view = values.objectValue(0, View.class);
                // The ad handle is wrapped on every event, so two clicks on the same ad deliver
                // two distinct NativeAdImpl instances.
                NativeAdImpl nativeAd = new NativeAdImpl(values.objectValue(1, Bridge.class));
                listener.onAdClicked(view, nativeAd);
                break;
            case 141102:
                View creView = values.objectValue(0, View.class);
                NativeAdImpl cerNativeAd = new NativeAdImpl(values.objectValue(1, Bridge.class));
                listener.onAdCreativeClick(creView, cerNativeAd);
                break;
            case 141103:
                // The index here is 0, not 1 as in the click cases, because the show event carries
                // no View.
                NativeAdImpl showNativeAd = new NativeAdImpl(values.objectValue(0, Bridge.class));
                listener.onAdShow(showNativeAd);
                break;
        }
        // Null is returned for every code, and codes outside the three cases have no effect.
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet;
    }
}
