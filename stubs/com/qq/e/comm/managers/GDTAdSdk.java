// Stand-in for the Tencent GDT ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.qq.e.comm.managers;

public class GDTAdSdk {
    public static void init(android.content.Context context, java.lang.String appId) {  }
}
