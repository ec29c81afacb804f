// Stand-in for the Kuaishou ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.kwad.sdk.api;

public class KsScene {
    public static class Builder {
        public Builder(long posId) {}
        public Builder() {}
        public com.kwad.sdk.api.KsScene build() { return new com.kwad.sdk.api.KsScene(); }
    }
}
