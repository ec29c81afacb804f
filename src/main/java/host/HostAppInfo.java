package host;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** What the SDK knows of the app that hosts it: its package, version name and version code. */
public final class HostAppInfo {
    private HostAppInfo() {
    }

    /** {"packageName", "versionName", "versionCode"} of the host; empty while no context is set or the package can't be read. */
    public static JSONObject getHostInfo() {
        JSONObject info = new JSONObject();
        Context context = AppHost.getAppContext();
        if (context == null) {
            return info;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.put("packageName", packageInfo.packageName);
            info.put("versionName", packageInfo.versionName);
            info.put("versionCode", packageInfo.versionCode);
        } catch (Exception e) {
            // a host whose package can't be read reports nothing
        }
        return info;
    }
}
