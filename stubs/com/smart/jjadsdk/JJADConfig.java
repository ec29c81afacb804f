// Stand-in for the express-ad SDK of package com.smart.jjadsdk, which no registry serves: the members the app's ad code calls.
package com.smart.jjadsdk;

public class JJADConfig {
    public static class Builder {
        public com.smart.jjadsdk.JJADConfig build() { return new com.smart.jjadsdk.JJADConfig(); }
        public com.smart.jjadsdk.JJADConfig.Builder setAppId(java.lang.String appId) { return this; }
        public com.smart.jjadsdk.JJADConfig.Builder setShowWhenLocked(boolean showWhenLocked) { return this; }
    }
}
