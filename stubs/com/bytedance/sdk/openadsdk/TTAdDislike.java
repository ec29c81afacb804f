// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

public class TTAdDislike {
    public void setDislikeInteractionCallback(com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback callback) {  }
    public void showDislikeDialog() {  }
    public interface DislikeInteractionCallback {
        default void onCancel() {  }
        default void onSelected(int position, java.lang.String value, boolean enforce) {  }
        default void onShow() {  }
    }
}
