// Stand-in for the Kuaishou ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.kwad.sdk.api;

public class KsAdSDK {
    public static com.kwad.sdk.api.KsLoadManager getLoadManager() { return new com.kwad.sdk.api.KsLoadManager(); }
}
