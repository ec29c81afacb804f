// Stand-in for the Baidu Mobads SDK, which no registry serves: the members the app's ad code calls, no network.
package com.baidu.video.adsdk;

public class BDADSDK {
    public static java.lang.Object init(android.app.Application application) { return null; }
}
