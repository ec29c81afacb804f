// Stand-in for the vendor (huawei channel) SDK's entry, which no registry serves: records the config, starts nothing.
package sdk;

import android.content.Context;

public final class SdkBootstrap {
    private static boolean globalEnabled;
    private static SdkConfig config;

    private SdkBootstrap() {
    }

    public static void setGlobalEnabled(boolean enabled) {
        globalEnabled = enabled;
    }

    public static void init(Context context, SdkConfig sdkConfig) {
        if (globalEnabled && sdkConfig.isEnabled()) {
            config = sdkConfig;
        }
    }
}
