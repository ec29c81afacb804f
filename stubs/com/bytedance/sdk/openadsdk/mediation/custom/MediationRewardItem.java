// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk.mediation.custom;

public interface MediationRewardItem {
    default float getAmount() { return 0f; }
    default java.util.Map<java.lang.String, java.lang.Object> getCustomData() { return null; }
    default java.lang.String getRewardName() { return null; }
    default boolean rewardVerify() { return false; }
}
