// Stand-in for the Baidu Mobads SDK, which no registry serves: its novel entry starts the app's own novel SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import com.baidu.searchbox.sdkenvironment.application.NovelSDKApplication;

public final class NovelSDKConfig {
    private NovelSDKConfig() {
    }

    /** Starts the novel SDK that the app carries, for this app id and app name. */
    public static void attachBaseContext(Context context, String appSid, String appName) {
        NovelSDKApplication.getInstance().initIfNeed(context);
    }

    public static boolean isInitNovelSDK() {
        return NovelSDKApplication.getInstance().hasSDKInited;
    }
}
