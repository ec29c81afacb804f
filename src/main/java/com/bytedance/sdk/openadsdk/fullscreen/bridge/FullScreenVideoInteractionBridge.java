/*
 * Maps Bridge event codes onto a full screen video interaction listener. Each of the five handled
 * codes corresponds to one listener method, and none of them reads anything from the ValueSet. The
 * bridge therefore only signals that an event happened, and carries no data about it.
 */
package com.bytedance.sdk.openadsdk.fullscreen.bridge;

import com.bykv.vk.openvk.api.proto.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Forwards bridge calls to a full screen video interaction listener.
 */
public class FullScreenVideoInteractionBridge implements Bridge {

    /**
     * May be null, in which case every call is dropped.
     */
    private final TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener;
    private ValueSet valueSet;

    public FullScreenVideoInteractionBridge(TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
        this.valueSet = ValueSetBuilder.EMPTY_VALUES;
    }


    @Override
    public <T> T call(int i, ValueSet values, Class<T> aClass) {
        // Skips dispatch entirely when there is no listener.
        if (listener == null) return null;
        switch (i) {
            // None of these cases use values, so it may be empty for every handled code.
            case 131101:
                listener.onAdShow();
                break;
            case 131102:
                listener.onAdVideoBarClick();
                break;
            case 131103:
                listener.onAdClose();
                break;
            case 131104:
                listener.onVideoComplete();
                break;
            case 131105:
                listener.onSkippedVideo();
                break;
        }
        // Unknown codes fall through to this return, and the result is always null.
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet;
    }
}
