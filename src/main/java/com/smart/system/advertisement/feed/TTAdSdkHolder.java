/*
 * Thin static facade over TTAdManagerHolder. Both init overloads forward to it under the class
 * lock, so concurrent initialisations run one at a time. getAdManager returns the manager that
 * DrawAdView uses to create its native loader.
 */
package com.smart.system.advertisement.feed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;

public class TTAdSdkHolder {

    synchronized public static void init(Context context, String appId, String appName) {
        TTAdManagerHolder.init(context, appId, appName);
    }

    synchronized public static void init(Context context, String appId, String appName, final TTAdManagerHolder.TTInitSDkListener listener) {
        TTAdManagerHolder.init(context, appId, appName, listener);
    }

    public static TTAdManager getAdManager() {
        return TTAdManagerHolder.get();
    }
}
