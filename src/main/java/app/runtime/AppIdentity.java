/*
 * Returns a fixed host app name for NightModeUtils.getAppIdentity.
 */
package app.runtime;

public class AppIdentity {
    public String getHostApp() {
        return "baiduboxapp";
    }
}
