/*
 * Copies the reward name, amount and suggested percentage out of an ad SDK reward Bundle into
 * fields, and the getters return those values unchanged.
 */
package com.smart.system.advertisement.TTADPackage;

import android.os.Bundle;

public class RewardBundleInfo {
    private float proposePercent;
    private int rewardAmount;
    private String rewardName;

    /**
     * A null bundle leaves every field at its Java default: a null name, an amount of 0 and a
     * percent of 0.0. Bundle's getters give the same defaults for keys missing from a non-null
     * bundle.
     */
    public RewardBundleInfo(Bundle bundle) {
        if (bundle != null) {
            int errorCode = bundle.getInt("reward_extra_key_error_code");
            String errorMsg = bundle.getString("reward_extra_key_error_msg");
            this.rewardName = bundle.getString("reward_extra_key_reward_name");
            this.rewardAmount = bundle.getInt("reward_extra_key_reward_amount");
            this.proposePercent = bundle.getFloat("reward_extra_key_reward_propose");
        }
    }

    public int getRewardAmount() {
        return this.rewardAmount;
    }

    public String getRewardName() {
        return this.rewardName;
    }

    public float getProposePercent() {
        return this.proposePercent;
    }
}
