// Stand-in for the PLB ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.pw;

public class WinLib {
    public static void init(android.app.Application p0, java.lang.String p1, java.lang.String p2) {  }
    public static void load(com.pw.us.Setting p0) {  }
    public static void regView(android.app.Activity p0, com.pw.us.Setting p1) {  }
    public static void regView(com.pw.us.Setting p0) {  }
}
