// Stand-in for the Kuaishou ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public static class Builder {
        public com.kwad.sdk.api.KsVideoPlayConfig build() { return new com.kwad.sdk.api.KsVideoPlayConfig(); }
        public com.kwad.sdk.api.KsVideoPlayConfig.Builder videoSoundEnable(boolean videoSoundEnable) { return this; }
    }
}
