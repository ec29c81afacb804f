// Stand-in for the JD ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.jd.ad.sdk;

public class JadYunSdkConfig {
    public static class Builder {
        public com.jd.ad.sdk.JadYunSdkConfig build() { return new com.jd.ad.sdk.JadYunSdkConfig(); }
        public com.jd.ad.sdk.JadYunSdkConfig.Builder setAppId(java.lang.String appId) { return this; }
        public com.jd.ad.sdk.JadYunSdkConfig.Builder setEnableLog(boolean enableLog) { return this; }
    }
}
