package support;

import android.app.Activity;
import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.smart.app.jijia.freenovel.MyApplication;

/**
 * Starts the Ocean Engine conversion SDK once the user has agreed to the privacy terms.
 */
public final class OceanEngineSdk {
    private static final String APP_ID = "YOUR_OCEAN_ENGINE_APP_ID";

    private OceanEngineSdk() {
    }

    public static void init(Context context, Activity activity) {
        // A second init call is skipped once AppLog has started.
        if (AppLog.hasStarted()) {
            return;
        }
        // The channel of the app is sent along with the app id.
        AppLog.init(context, new InitConfig(APP_ID, MyApplication.getChannel()), activity);
    }
}
