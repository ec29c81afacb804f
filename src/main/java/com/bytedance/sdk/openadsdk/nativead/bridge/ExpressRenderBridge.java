/*
 * Passes render results to an express render listener through the Bridge interface. Only one event
 * code is handled. It reads a View from index 0, two floats from indexes 1 and 2, and a boolean
 * from index 3, and forwards them to onRenderSuccess.
 */
package com.bytedance.sdk.openadsdk.nativead.bridge;

import android.view.View;

import com.bykv.vk.openvk.api.proto.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;

/**
 * Forwards bridge calls to an express render listener.
 */
public class ExpressRenderBridge implements Bridge {

    /**
     * Allowed to be null, and then call ignores every event.
     */
    private final TTNativeAd.ExpressRenderListener listener;
    private ValueSet valueSet;

    public ExpressRenderBridge(TTNativeAd.ExpressRenderListener listener) {
        this.listener = listener;
        this.valueSet = ValueSetBuilder.EMPTY_VALUES;
    }

    @Override
    public <T> T call(int i, ValueSet values, Class<T> aClass) {
        // Returns early so arguments are only read when a listener exists.
        if (listener == null) return null;
        switch (i) {
            case 142101:
                View view = values.objectValue(0, View.class);
                // Width and height sit at consecutive indexes, 1 then 2, and are passed to the
                // listener in that order.
                float w = values.floatValue(1);
                float h = values.floatValue(2);
                boolean isExpress = values.booleanValue(3);
                listener.onRenderSuccess(view, w, h, isExpress);
                break;
        }
        // Any code other than the one handled is ignored, and null is always returned.
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet;
    }
}
