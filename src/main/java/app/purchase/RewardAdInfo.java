package app.purchase;

import vendor.vendor.sdk.purchase.model.AdSettings;

/**
 * What a rewarded ad grants: the kind ("time" in seconds, or "chapter" in chapters) and the
 * amount, as the server sends it; the video's retry counts come with the AdSettings it extends.
 */
public class RewardAdInfo extends AdSettings {
    public String rewardType;
    /**
     * rewardValue is a string; what it counts depends on rewardType.
     */
    public String rewardValue;
}
