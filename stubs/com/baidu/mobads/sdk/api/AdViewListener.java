// Stand-in for the Baidu Mobads SDK, which no registry serves: the members the app's ad code calls, no network.
package com.baidu.mobads.sdk.api;

public interface AdViewListener {
    default void onAdClick(org.json.JSONObject data) {  }
    default void onAdClose(org.json.JSONObject data) {  }
    default void onAdFailed(java.lang.String reason) {  }
    default void onAdReady(com.baidu.mobads.sdk.api.AdView adView) {  }
    default void onAdShow(org.json.JSONObject data) {  }
    default void onAdSwitch() {  }
}
