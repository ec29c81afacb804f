// Stand-in for the Baidu Mobads SDK, which no registry serves: the members the app's ad code calls, no network.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    public static int a = 0;
    public static void setPermissionAppList(boolean allowed) {  }
    public static void setPermissionDeviceInfo(boolean allowed) {  }
    public static void setPermissionLocation(boolean allowed) {  }
    public static void setPermissionReadDeviceID(boolean allowed) {  }
    public static void setPermissionStorage(boolean allowed) {  }
}
