// Stand-in for the PLB ad SDK, which no registry serves: each load hands back one plain ad at once and regView reports its show and clicks, no network.
package com.pw;

public class WinLib {
    public static void init(android.app.Application p0, java.lang.String p1, java.lang.String p2) {  }
    public static void load(com.pw.us.Setting p0) { com.pw.us.StandInLoader.load(p0); }
    public static void regView(android.app.Activity p0, com.pw.us.Setting p1) { com.pw.us.StandInLoader.register(p1); }
    public static void regView(com.pw.us.Setting p0) { com.pw.us.StandInLoader.register(p0); }
}
