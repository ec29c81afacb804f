// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.anythink.core.api;

public class ATSDK {
    public static final int PERSONALIZED = 1;
    public static java.lang.String getSDKVersionName() { return null; }
    public static void init(android.content.Context context, java.lang.String appId, java.lang.String appKey) {  }
    public static void integrationChecking(android.content.Context context) {  }
}
