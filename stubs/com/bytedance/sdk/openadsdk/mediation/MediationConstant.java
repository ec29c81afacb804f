// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk.mediation;

public class MediationConstant {
    public static enum AdIsReadyStatus {
        AD_IS_NOT_READY, AD_IS_READY;
    }
}
