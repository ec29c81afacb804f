// Stand-in for the Ocean Engine conversion SDK (AppLog), which no registry serves: records the init, reports nothing.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

public final class AppLog {
    private static InitConfig config;

    private AppLog() {
    }

    public static void init(Context context, InitConfig initConfig, Activity activity) {
        config = initConfig;
    }

    public static boolean hasStarted() {
        return config != null;
    }
}
