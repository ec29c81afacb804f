// Stand-in for the JD ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.jd.ad.sdk;

public class JadYunSdk {
    public static java.lang.String getSDKVersion() { return null; }
    public static void init(android.app.Application application, java.lang.Object config) {  }
}
