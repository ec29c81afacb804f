// Stand-in for the PLB ad SDK, which no registry serves: each load hands back one plain ad at once and regView reports its show and clicks, no network.
package com.pw;

public class WinLib {
    public static void init(android.app.Application application, java.lang.String appId, java.lang.String channel) {  }
    public static void load(com.pw.us.Setting setting) { com.pw.us.StandInLoader.load(setting); }
    public static void regView(android.app.Activity activity, com.pw.us.Setting setting) { com.pw.us.StandInLoader.register(setting); }
    public static void regView(com.pw.us.Setting setting) { com.pw.us.StandInLoader.register(setting); }
}
