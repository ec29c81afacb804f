// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

public class DislikeInfo {
    public java.util.List<com.bytedance.sdk.openadsdk.FilterWord> getFilterWords() { return null; }
    public com.bytedance.sdk.openadsdk.PersonalizationPrompt getPersonalizationPrompt() { return new com.bytedance.sdk.openadsdk.PersonalizationPrompt(); }
}
