// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

public class FilterWord {
    public java.lang.String getName() { return null; }
    public java.util.List<com.bytedance.sdk.openadsdk.FilterWord> getOptions() { return null; }
    public boolean hasSecondOptions() { return false; }
}
