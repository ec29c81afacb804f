/*
 * Static helpers that resolve the app Context, create a LightBrowserBridge and read package and
 * cache-path settings from NovelRuntime and HostConfig. When HostConfig.embedded is set, the
 * context comes from AppHost, and otherwise from NovelRuntime. The cache path is worked out once
 * and then stored back in NovelRuntime.cacheDirPath, so later calls reuse it.
 */
package app.novel.browser2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.novel.tasks.NovelEventMarker;
import app.stub.Placeholder;

import runtime.NovelRuntime;

import app.context.AppContext;

import host.HostConfig;


import host.AppHost;

public abstract class NovelAppHelper {
    /**
     * Copied from NovelRuntime.enabled once, when the class is initialised; a later change to
     * NovelRuntime.enabled does not reach this field.
     */
    public static boolean enabled = NovelRuntime.enabled;

    public static Context getContext() {
        if (HostConfig.embedded) {
            return AppHost.getAppContext();
        } else {
            Context context = NovelRuntime.getContext();
            return context;
        }
    }

    public static LightBrowserBridge createBridge() {
        NovelEventMarker marker = NovelRuntime.eventMarker;
        // Each call builds a new bridge around the current NovelRuntime.eventMarker; if the marker
        // is null, every bridge call becomes a no-op or returns false or null.
        LightBrowserBridge bridge = new LightBrowserBridge(marker);
        return bridge;
    }

    public static String getCacheDirPath() {
        // Any exception thrown while the path is resolved (for example, getExternalFilesDir
        // returning null) is only printed, so the field stays null, this call returns null, and
        // the next call tries again.
        if (NovelRuntime.cacheDirPath == null) {
            try {
                Context context = AppContext.getAppContext();
                NovelRuntime.cacheDirPath = context.getExternalFilesDir("com.baidu.searchbox.novel").getPath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return NovelRuntime.cacheDirPath;
    }

    /**
     * Posts a placeholder event.
     */
    public static void initTasks() {
        Placeholder task = new Placeholder();
        runtime.NovelRuntime.postEvent(task);
    }

    public static void upgradeDatabase(SQLiteDatabase database) {
        NovelRuntime.upgradeDatabase(database);
    }

    public static String getPackageName2(boolean useHost) {
        String packageName;
        // The fixed package name is returned only when useHost is false and the app is embedded;
        // every other case asks the resolved Context.
        if (!useHost && HostConfig.embedded) {
            packageName = "com.baidu.searchbox.novel";
        } else {
            Context context = getContext();
            packageName = context.getPackageName();
        }

        return packageName;
    }
}
