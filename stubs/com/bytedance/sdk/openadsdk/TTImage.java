// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

public class TTImage {
    public java.lang.String getImageUrl() { return null; }
    public boolean isValid() { return false; }
}
