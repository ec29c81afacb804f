// Stand-in for the Baidu Mobads SDK, which no registry serves: the members the app's ad code calls, no network.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    public static int a = 0;
    public static void setPermissionAppList(boolean p0) {  }
    public static void setPermissionDeviceInfo(boolean p0) {  }
    public static void setPermissionLocation(boolean p0) {  }
    public static void setPermissionReadDeviceID(boolean p0) {  }
    public static void setPermissionStorage(boolean p0) {  }
}
