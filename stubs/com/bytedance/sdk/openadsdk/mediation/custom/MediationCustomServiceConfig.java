// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the custom network's slot that the mediation layer hands a custom loader.
package com.bytedance.sdk.openadsdk.mediation.custom;

public class MediationCustomServiceConfig {
    private final String slotId;
    public MediationCustomServiceConfig(String slotId) { this.slotId = slotId; }
    public java.lang.String getADNNetworkSlotId() { return slotId; }
}
