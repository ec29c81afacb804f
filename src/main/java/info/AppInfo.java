/*
 * Lazily created singleton whose getters read the primary and secondary strings from AppHost's
 * singleton on every call and return them unchanged, without caching.
 */
package info;

import host.AppHost;

public class AppInfo {

    public static AppInfo sInstance;

    public AppInfo() {

    }

    public static AppInfo getInstance() {
        if (sInstance == null) {
            synchronized (AppInfo.class) {
                if (sInstance == null) {
                    sInstance = new AppInfo();
                }
            }
        }
        return sInstance;
    }

    public String getPrimary() {
        String str = AppHost.getInstance().getPrimary();
        return str;
    }

    public String getSecondary() {
        String str = AppHost.getInstance().getSecondary();
        return str;
    }
}
