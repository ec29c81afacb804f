// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

public class TTAdDislike {
    public void setDislikeInteractionCallback(com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback p0) {  }
    public void showDislikeDialog() {  }
    public interface DislikeInteractionCallback {
        default void onCancel() {  }
        default void onSelected(int p0, java.lang.String p1, boolean p2) {  }
        default void onShow() {  }
    }
}
