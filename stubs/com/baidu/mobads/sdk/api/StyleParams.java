// Stand-in for the Baidu Mobads SDK, which no registry serves: the members the app's ad code calls, no network.
package com.baidu.mobads.sdk.api;

public class StyleParams {
    public static class Builder {
        public com.baidu.mobads.sdk.api.StyleParams build() { return new com.baidu.mobads.sdk.api.StyleParams(); }
    }
}
