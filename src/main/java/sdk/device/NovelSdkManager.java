/*
 * Holds the SDK's process-wide state in static fields and sets it up in two steps. The constructor
 * stores the application and the SDK context and settles a package name; init must follow before
 * appContext exists. init copies the package name, app id and key to UnionSdkConfig and gives the
 * uuid to UuidManager. It adds the UBC remote service in the main process and registers the
 * activity tracker and event listener. It then applies a UBC default config with isReal set and
 * runs ConfigInitializer. Because the constructor writes static fields, a later instance
 * overwrites an earlier one's state.
 */
package sdk.device;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.context.AppContext;
import com.baidu.ubc.UBCIPCManager;
import app.stub.Placeholder;
import host.AppHost;
import tts.player.ConfigInitializer;
import novel.stats.NovelUtils;
import process.ProcessHelper;
import app.storage.ContextHolder;
import app.runtime.UnionSdkConfig;
import app.stats.UbcEventReporter;
import app.ui.hooks.ActivityTracker;
import uuid.UuidManager;

public class NovelSdkManager {
    /**
     * isDebug mirrors debugFlag, which is fixed at build time from BuildConfig.DEBUG.
     */
    public final static boolean debugFlag = novel.ui.BuildConfig.DEBUG;
    public final static boolean isDebug = debugFlag;

    /**
     * These are empty until the constructor or init fills them; getPackageName falls back to
     * appContext while packageName is still empty.
     */
    public static String packageName = "";
    public static String channel = "";
    public static String appKey = "";

    public static Application application;
    public static Context appContext;
    public static Context sdkContext;

    public NovelSdkManager(Application context) {
        this.application = context;
        // A package name already set, for example by an earlier init, is kept; only an empty one
        // is replaced by the application's own.
        if (packageName == null || TextUtils.isEmpty(packageName)) {
            packageName = application.getPackageName();
        }
        UnionSdkConfig.packageName = packageName;
        sdkContext = context;
    }

    /**
     * 获取app包名.
     */
    public static String getPackageName() {
        // appContext is assigned only in init, so calling this before init with an empty
        // packageName throws NullPointerException.
        if (TextUtils.isEmpty(packageName)) {
            return appContext.getPackageName();
        }
        return packageName;
    }

    /**
     * 利用app层传入的application创建上下文环境并进行初始化工作.
     * @param packageName 宿主包名
     * @param fromWhere 从哪里进行注册的
     * @param channel 分渠道号
     * @param appKey 应用的appkey
     * @param appId 应用的appid
     */
    public void init(String packageName, String fromWhere, String channel, String appKey, String appId) {
        // This relies on the application stored by the constructor, so init works only on a
        // constructed instance.
        this.appContext = application.getApplicationContext();
        this.packageName = packageName;
        if (packageName == null || TextUtils.isEmpty(packageName)) {
            this.packageName = application.getPackageName();
        }
        UnionSdkConfig.packageName = this.packageName;
        UnionSdkConfig.appId = appId;
        // UnionSdkConfig receives appId and appKey exactly as passed, even when null.
        UnionSdkConfig.appKey = appKey;
        // Null channel or appKey leave the previous static values, while UnionSdkConfig.appKey takes
        // the argument even when null.
        if (channel != null) {
            this.channel = channel;
        }
        if (appKey != null) {
            this.appKey = appKey;
        }
        // UuidManager receives whatever UnionSdkConfig.uuid holds at this point; this class never
        // assigns it.
        UuidManager.getInstance().uuid = UnionSdkConfig.uuid;
        // The UBC remote service is added only in the main process and only on KitKat or later.
        if (ProcessHelper.isMainProcess()) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                UBCIPCManager.addUBCRemoteService();
            }
        }
        AppHost.registerTracker(ActivityTracker.getInstance());
        NovelUtils.register(this, Placeholder.class, new ReaderEventListener(this));
        com.baidu.ubc.DefaultConfig config = new com.baidu.ubc.DefaultConfig();
        config.isReal = true;
        UbcEventReporter ubcReporter = NovelUtils.getManager();
        // The config is applied only when the reporter returns a manager; otherwise the isReal
        // setting is discarded.
        if (ubcReporter.getManager() != null) {
            ubcReporter.getManager().setDefaultConfig(config);
        }
        ConfigInitializer.create(AppContext.getContext()).init();
        ContextHolder.context = appContext.getApplicationContext();
    }

    /**
     * Returns the application stored by the constructor rather than appContext, so it is non-null
     * even before init runs.
     */
    public static Context getContext() {
        return sdkContext;
    }
}
