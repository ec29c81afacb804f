package support;

import android.app.Activity;
import android.content.Context;

import com.smart.app.jijia.freenovel.MyApplication;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

/**
 * Starts the Umeng SDK: preInit at every start, init once the user has agreed (from initAdSdk).
 */
public final class UmengSdk {
    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";

    private UmengSdk() {
    }

    public static void preInit(Context context) {
        UMConfigure.preInit(context, APP_KEY, MyApplication.getChannel());
    }

    public static void init(Context context) {
        // Used only after the user agreed; the trailing null means no push secret is given.
        UMConfigure.init(context, APP_KEY, MyApplication.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public static void prepareActivity(Activity activity) {
        // Called for each activity as it starts.
        PushAgent.getInstance(activity).onAppStart();
    }
}
