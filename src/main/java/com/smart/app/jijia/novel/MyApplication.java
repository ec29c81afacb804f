/*
 * Starts up the app's process. attachBaseContext records the singleton and applies the saved
 * locale. Then onCreate, unless PrivacyHelper says to skip, sets up logging, the SmartLibs
 * channel, per-process WebView data directories, OAID, the CONFIG preferences and SDK
 * pre-initialization. Ads and full SDK setup happen in initAds, which onCreate calls only when the
 * stored user_auth flag is true and which ignores repeated calls. Static accessors expose the
 * instance, preferences, channel and download path, so each one holds a value only after onCreate
 * has reached the step that sets it.
 */
package com.smart.app.jijia.novel;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;
import com.smart.system.advertisement.AdSdkConfig;
import com.smart.system.advertisement.BaiduSdkPermissionController;
import com.smart.system.advertisement.CustomSdkController;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.DeviceUtils;
import com.smart.system.commonlib.SmartLibsUtils;
import com.smart.app.jijia.pelnevel.minors.MinorsModeManager;
import com.umeng.commonsdk.utils.UMUtils;

import java.util.Map;
import java.util.Objects;

import n0.KeyValueStore;
import n0.SdkInitializer;
import n0.VoidCallback;

import p0.EventTracker;

import q3.SettingsProvider;

import v2.AppEnvironment;
import v2.ChannelProvider;
import v2.LocaleUtil;
import v2.OaidHelper;

import y2.PrivacyHelper;

import z3.LogConfigurer;

public class MyApplication extends MultiDexApplication {
    private static final String TAG = "MyApplication";

    private static final String SMART_LIBS_APP_ID = "YOUR_SMART_LIBS_APP_ID";

    private static MyApplication instance;
    private static String channel;
    /**
     * Boxed so that null means not yet computed. isMainProgress fills it on its first call and
     * keeps the answer for the life of the process.
     */
    private static Boolean mainProcess;
    /**
     * onCreate loads this from preferences, and setDownloadPath can change it. An empty stored
     * value or the legacy path is replaced with the channel default.
     */
    public static String downloadPath;
    public static boolean eInkMode;

    private SharedPreferences prefs;

    /**
     * Keeps initAds from doing its work twice within this Application instance.
     */
    private boolean initialized = false;


    /**
     * @return 全局环境资源
     */
    public static Resources getAppResources() {
        return getInstance().getResources();
    }

    public static String getChannel() {
        return channel;
    }

    public static SharedPreferences getPrefs() {
        return getInstance().prefs;
    }

    /**
     * @return 当前application实例
     */
    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Scans the running processes for the current pid. It returns null when the context is null or
     * no entry matches.
     */
    private String getProcessName(Context cxt) {
        if (cxt == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo proInfo : am.getRunningAppProcesses()) {
            if (proInfo.pid == android.os.Process.myPid()) {
                return proInfo.processName;
            }
        }
        return null;
    }


    // support @Keep for proguard
    @Keep
    public static void onCreate(Application application, String appId , String appKey , String channelId) {
    }

    /**
     * Reads the channel saved under channel_for_smart_libs. On a first run, when it is null or
     * empty, it stores "xiaomi" so later launches read the same value. It then hands the channel
     * and app id to SmartLibsUtils. It must run before getCustomSdkController and initAds, which
     * both read channel.
     */
    private void initSmartLibs() {
        // SmartLibs init
        channel = KeyValueStore.getString("channel_for_smart_libs", null);
        if (TextUtils.isEmpty(channel)) {
            channel = "xiaomi";
            KeyValueStore.putString("channel_for_smart_libs", "xiaomi");
        }

        SmartLibsUtils.setSmartLibsChannel(channel);
        SmartLibsUtils.setSmartLibsAppId(SMART_LIBS_APP_ID);
    }

    /**
     * Runs only for product type 1, and the boolean that isPanguiteDevice returns is not used
     * here.
     */
    private void checkPanguiteDevice() {
        if (AppEnvironment.getProductType() == 1) {
            DeviceUtils.isPanguiteDevice(this);
        }
    }

    /**
     * On Android P and later, each process other than the main one gets a WebView data-directory
     * suffix equal to its process name, because WebView does not let two processes share one
     * directory. The main process keeps the default directory.
     */
    private void configureWebView(Context context) {
        // 子进程通过设置属性dataDirectorySuffix来使用独立的数据目录，主进程未使用独立目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(context);
            Log.d(TAG, "MyApplication.onCreate processName:" + processName);
            // 通过这个if判断是否主进程
            if (!"com.smart.app.jiudianjiu.xin.leisureNovel".equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * The first call asks UMUtils and caches the answer, and later calls return the cached value
     * whatever context is passed.
     */
    public static boolean isMainProgress(Context context) {
        if (mainProcess == null) {
            mainProcess = UMUtils.isMainProgress(context);
        }
        return mainProcess;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Set here, before onCreate, so getInstance is non-null as early as possible; onCreate
        // assigns it again.
        instance = this;
        Log.d(TAG, "MyApplication.attachBaseContext base:" + base);
        // On API 25 and above, the base context is wrapped with the saved locale. On N and below,
        // getResources applies the locale instead.
        super.attachBaseContext(Build.VERSION.SDK_INT > Build.VERSION_CODES.N
                ? LocaleUtil.wrapContext("MyApplication.attachBaseContext", base, LocaleUtil.getLocale(base)) : base);
    }

    /**
     * 初始化广告
     */
    public void initAds() {
        // Because initialized is set before any SDK call, only the first call does the work, and a
        // failure partway through is not retried by later calls.
        DebugLogUtil.debug(TAG, "init --> mIsInit：" + initialized);
        if (initialized) {
            return;
        }
        boolean isMainProgress = isMainProgress(this);
        DebugLogUtil.debug(TAG, "init <START> isMainProgress：" + isMainProgress);
        initialized = true;

        //oaid
        OaidHelper.requestOaid(new VoidCallback<String>() {
            @Override
            public void call(@Nullable String oaid) {
                // The OAID is forwarded whenever this callback fires, which may be before or after
                // JJAdManager.init below.
                JJAdManager.getInstance().setOaid(oaid);
            }
        });

        // Only the main process sets up the ad manager, event forwarding and the minors-mode
        // refresh. Every process runs SdkInitializer.init and the device check.
        if (isMainProgress(this)) {
            JJAdManager.getInstance().setCustomSdkController(getCustomSdkController());
            JJAdManager.getInstance().setBaiduSdkPermController(new BaiduSdkPermissionController());
            // Sends the ad SDK's statistics events to EventTracker, with each of the three
            // overloads mapped to the matching one.
            JJAdManager.setAppStatAgent(new JJAdManager.AppStatAgent() {
                @Override
                public void onEvent(Context context, String id) {
                    EventTracker.onEvent(context, id);
                }

                @Override
                public void onEvent(Context context, String id, String label) {
                    EventTracker.onEvent(context, id, label);
                }

                @Override
                public void onEvent(Context context, String id, Map<String, String> map) {
                    EventTracker.onEvent(context, id, map);
                }
            });

            // channel is the value that initSmartLibs stored during onCreate.
            AdSdkConfig.Builder builder = new AdSdkConfig.Builder()
                    .setSmartLibsChannel(channel)
                    .setSmartLibsAppID(SMART_LIBS_APP_ID);

            JJAdManager.getInstance().init(this, builder.build());
            MinorsModeManager.getInstance().refresh();
        }


        SdkInitializer.init(this);

        checkPanguiteDevice();

        DebugLogUtil.debug(TAG, "init <END> isMainProgress：" + isMainProgress);
    }


    @Override
    public Context getApplicationContext() {
        Context context = super.getApplicationContext();
        return context;
    }


    @Override
    public Resources getResources() {
        Resources resources;
        // On Android N and below, the app locale is applied again to the resources on every call,
        // since attachBaseContext wraps the context only above N.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            resources = super.getResources();
            LocaleUtil.updateResources(resources, LocaleUtil.getAppLocale());
        } else {
            resources = super.getResources();
        }

        return resources;
    }

    /**
     * 定义自定义的SDK控制对象
     */
    private CustomSdkController sdkController;

    /**
     * Built lazily once and then reused, so isOppoSdkCompat is fixed at the first call. It is true
     * only for the "oppo" channel on product type 1 when the device is a Panguite device or
     * debuggable. When it is true, the controller denies the ad SDK location, Wi-Fi state, phone
     * state and external-write access, and alist returns false. Android ID use and audio recording
     * are denied in every case.
     */
    public CustomSdkController getCustomSdkController() {
        if (sdkController == null) {
            final boolean isOppoSdkCompat = "oppo".equals(getChannel()) && AppEnvironment.getProductType() == 1
                    && (DeviceUtils.isPanguiteDevice(this) || DeviceUtils.isDebuggable());
            sdkController = new CustomSdkController() {

                @Override
                public boolean alist() {
                    return !isOppoSdkCompat;
                }


                @Override
                public boolean isCanUseAndroidId() {
                    return false;
                }

                @Override
                public @Nullable
                String getAndroidId() {
                    return DeviceUtils.getAndroidId(MyApplication.getInstance());
                }

                @Override
                public boolean isCanUseLocation() {
                    return !isOppoSdkCompat;
                }

                @Override
                public @Nullable
                String getDevImei() {
                    return DeviceUtils.getImei(MyApplication.getInstance());
                }

                @Override
                public boolean isCanUseWifiState() {
                    return !isOppoSdkCompat;
                }


                @Override
                public boolean isCanUsePhoneState() {
                    return !isOppoSdkCompat;
                }

                @Override
                public boolean isCanUseWriteExternal() {
                    return !isOppoSdkCompat;
                }

                @Override
                public boolean isCanUsePermissionRecordAudio() {
                    return false;
                }

                @Override
                public @Nullable
                String getDevOaid() {
                    return OaidHelper.getOaid();
                }

            };
        }
        return sdkController;
    }

    /**
     * An empty path sets the in-memory field to the channel default, but the raw argument is what
     * gets saved. Saving null removes the key, so the next onCreate reads "" and resets to the
     * default again. prefs must already be assigned.
     */
    public void setDownloadPath(String path) {
        if (TextUtils.isEmpty(path)) {
            downloadPath = ChannelProvider.getDefaultDownloadPath();
        } else {
            downloadPath = path;
        }
        prefs.edit().putString(getString(R.string.pk_download_path), path).apply();
    }

    /**
     * Reads E-InkMode from CONFIG into the static flag, with off as the default.
     */
    public void loadEInkMode() {
        //初始化Eink墨水屏模式
        eInkMode = prefs.getBoolean("E-InkMode", false);
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DebugLogUtil.debug(TAG, "onConfigurationChanged " + newConfig);
    }



    @Override
    public void onCreate() {
        // If PrivacyHelper.shouldSkipInit returns true, everything below is skipped, and prefs,
        // channel and downloadPath stay unset.
        instance = this;
        super.onCreate();

        if (PrivacyHelper.shouldSkipInit(this)) {
            return;
        }

        // 日志统一配置
        LogConfigurer.configure(SettingsProvider.getSettings());
        PrivacyHelper.init(this);

        // Must run before anything that reads channel, including getCustomSdkController and
        // initAds.
        initSmartLibs();

        configureWebView(this);
        OaidHelper.init();

        // Must be assigned before setDownloadPath and loadEInkMode, since both use prefs.
        prefs = getSharedPreferences("CONFIG", Context.MODE_PRIVATE);
        downloadPath = prefs.getString(getString(R.string.pk_download_path), "");
        // The non-short-circuit | evaluates both checks every time. Either an empty stored value
        // or the legacy path leads to a reset to the default.
        if (TextUtils.isEmpty(downloadPath) | Objects.equals(downloadPath, ChannelProvider.getLegacyDownloadPath())) {
            setDownloadPath(null);// 重新赋值
        }
        loadEInkMode();
        DebugLogUtil.debug(TAG, "MyApplication.onCreate getBaseContext:" + getBaseContext());

        AppEnvironment.init();

        SdkInitializer.preInit(this);


        // Ads and full SDK setup wait for the stored user_auth flag. Without it, this launch runs
        // without them unless initAds is called later.
        if (KeyValueStore.getBoolean("user_auth", false)) {
            initAds();
        }
    }

}
