// Stand-in for the Baidu Mobads SDK, which no registry serves: the members the app's ad code calls, no network.
package com.baidu.mobads.sdk.api;

public interface AdViewListener {
    default void onAdClick(org.json.JSONObject p0) {  }
    default void onAdClose(org.json.JSONObject p0) {  }
    default void onAdFailed(java.lang.String p0) {  }
    default void onAdReady(com.baidu.mobads.sdk.api.AdView p0) {  }
    default void onAdShow(org.json.JSONObject p0) {  }
    default void onAdSwitch() {  }
}
