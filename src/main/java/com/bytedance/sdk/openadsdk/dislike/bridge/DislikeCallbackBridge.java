/*
 * Adapts a dislike interaction callback to the Bridge interface. call maps three event codes to
 * onShow, onSelected and onCancel. Only the selection event carries arguments: an int position, a
 * String value and a boolean, read from indexes 0, 1 and 2 of the ValueSet.
 */
package com.bytedance.sdk.openadsdk.dislike.bridge;

import com.bykv.vk.openvk.api.proto.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdDislike;

/**
 * Forwards bridge calls to a dislike interaction callback.
 */
public class DislikeCallbackBridge implements Bridge {

    /**
     * A null callback is permitted, and call then does nothing.
     */
    private final TTAdDislike.DislikeInteractionCallback callback;
    private ValueSet valueSet;

    public DislikeCallbackBridge(TTAdDislike.DislikeInteractionCallback callback) {
        this.callback = callback;
        this.valueSet = ValueSetBuilder.EMPTY_VALUES;
    }

    @Override
    public <T> T call(int i, ValueSet values, Class<T> aClass) {
        // Checked before the switch, so a missing callback never causes arguments to be read.
        if (callback == null) return null;
        switch (i) {
            case 244101:
                callback.onShow();
                break;
            case 244102:
                int position = values.intValue(0);
                String value = values.objectValue(1, String.class);
                boolean enforce = values.booleanValue(2);
                // The three values are passed in the same order they were read, position then
                // value then enforce.
                callback.onSelected(position, value, enforce);
                break;
            case 244103:
                callback.onCancel();
                break;
        }
        // Always returns null, and unrecognised codes are ignored.
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet;
    }
}
