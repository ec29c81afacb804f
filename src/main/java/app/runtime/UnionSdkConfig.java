/*
 * SDK configuration used when the novel module runs inside a host through the union SDK.
 * buildSdkParams appends host, version, channel, switch and appsid parameters to a URL. Along the
 * way it caches the channel in NovelSdkManager and merges the host's extra info into the shared
 * ParamStore.params map. syncCookie writes cookies to the WebView cookie store, and the remaining
 * getters return fixed values or the SDK's package name.
 */
package app.runtime;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.baidu.searchbox.novelcoreinterface.NovelExternalApi;

import host.AppHost;
import app.novel.bridge.NovelNavigator;
import app.context.AppContext;
import app.settings.ParamStore;
import flags.SdkConfig;
import novel.app.NovelEnv;
import sdk.device.NovelSdkManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UnionSdkConfig implements SdkConfig {
    /** The union SDK's settings, given by the host at start (NovelSdkManager.init). */
    public static boolean enabled;
    public static String packageName = "";
    public static String appId = "";
    public static String appKey = "";
    public static String uuid;

    /**
     * The host's app sid; without one, the value that NovelSDKApplication saved in "sp_novel"
     * from an earlier start.
     */
    public static String getAppsid(Context context) {
        // A null context also returns appId unchanged, even when it is empty.
        if (!TextUtils.isEmpty(appId) || context == null) {
            return appId;
        }
        SharedPreferences sp = context.getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        return sp == null ? appId : sp.getString("key_external_media_appsid", "");
    }

    static {
        // Touches the SDK debug flag so its holder is initialized together with this class.
        boolean debug = NovelSdkManager.debugFlag;
    }

    @Override
    public String getSdkTag() {
        return "sdk_a0";
    }


    @Override
    public String buildSdkParams(String url, boolean stopLoading) {
        url = AppHost.appendParam(url, "hpkg", "unionsdk");
        String key = NovelSdkManager.appKey;
        url = AppHost.appendParam(url, "hver", key);
        url = AppHost.appendParam(url, "sdkver", "6.0.1.8");
        String channel = NovelSdkManager.channel;
        // Without a configured channel, the host package's versionName is used. It is cached back
        // into NovelSdkManager.channel, so the lookup runs once until that field is cleared. If
        // the lookup fails, channel stays null or empty.
        if (channel == null || TextUtils.isEmpty(channel)) {
            try {
                if (NovelSdkManager.getContext() != null) {
                    PackageManager pm = NovelSdkManager.getContext().getPackageManager();
                    if (pm != null) {
                        channel = pm.getPackageInfo(NovelSdkManager.getPackageName(), 0).versionName;
                        NovelSdkManager.channel = channel;
                    }

                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        url = AppHost.appendParam(url, "apphver", channel);
        url = AppHost.appendParam(url, "apphpkg", NovelSdkManager.getPackageName());
        // The shared map is created on first use and is never cleared here, so entries build up
        // across calls.
        if(ParamStore.params == null){
            ParamStore.params = new HashMap<>();
        }
        NovelExternalApi.IExtInfoService extInfoService = NovelNavigator.extInfoService;
        if (extInfoService != null) {
            Map<String,String> extInfo = extInfoService.getExtInfo();
            if( extInfo != null && !extInfo.isEmpty() ) {
                // A key the host sends again overwrites the earlier value.
                for (String key1 : extInfo.keySet()) {
                    ParamStore.params.put(key1, extInfo.get(key1));
                }
            }
        }
        // An empty map is sent as "{}". Otherwise every accumulated entry is sent as a JSON
        // object.
        url = AppHost.appendParam(url, "sdk_switch", (ParamStore.params == null || ParamStore.params.isEmpty()) ? "{}": new JSONObject(ParamStore.params).toString());
        url = AppHost.appendParam(url, "isUnisdkDark", ParamStore.getFlagString());
        String appsid = getAppsid(NovelEnv.getAppContext());
        url = AppHost.appendParam(url, "union_appsid", appsid);
        return url;
    }

    @Override
    public void syncCookie(String url, String cookie, boolean stopLoading) {
        // Cookies carrying a login session (bduss) are never written here.
        if (TextUtils.isEmpty(cookie) || cookie.toLowerCase().indexOf("bduss=") < 0) {
            try {
                // A null or empty cookie also reaches this point. Any exception from the cookie
                // store is printed and swallowed.
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setCookie(url, cookie);
                // The explicit sync runs only when stopLoading is true.
                if (stopLoading)
                    CookieSyncManager.getInstance().sync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public String getTnType(Context context) {
        return "tn";
    }

    @Override
    public String getExtra() {
        return "";
    }

    @Override
    public String getPackageName() {
        return NovelSdkManager.getPackageName();
    }

    @Override
    public String getUserId(Context appContext) {
        return "";
    }

    @Override
    public String getDeviceId(Context appContext) {
        return "";
    }

    @Override
    public String getAppKey() {
        return null;
    }

    @Override
    public String getChannel(Context appContext) {
        return "";
    }
}
