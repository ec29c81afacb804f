// Stand-in for the Sigmob ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.sigmob.windad;

public class WindAdOptions {
    public WindAdOptions(java.lang.String appId, java.lang.String appKey, boolean usePersonalizedAdvertising) {}
    public WindAdOptions() {}
}
