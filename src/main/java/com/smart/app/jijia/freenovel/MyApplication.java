/*
 * Application class that sets up the process and third-party SDKs and exposes the process-wide
 * instance, channel, preferences and download settings through static accessors. Unless
 * ProcessStartGuard rejects the start, onCreate installs the RxJava error handler and fixes the
 * channel. It then registers the reading SDK's services and host preferences, sets the WebView
 * data suffix, and loads the CONFIG preferences. Ad, analytics and minors-mode setup sit in
 * initAdSdk. onCreate calls it only once user_auth is true, and it runs at most once per process,
 * partly in the main process only.
 */
package com.smart.app.jijia.freenovel;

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

import com.smart.app.jijia.pelnevel.minors.MinorsModeManager;
import com.smart.app.jijia.freenovel.utils.AliveDaysUtils;
import com.smart.app.jijia.freenovel.utils.OAIdUtils;
import com.smart.app.jijia.freenovel.utils.StorageUtils;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;
import com.smart.system.advertisement.AdSdkConfig;
import com.smart.system.advertisement.BaiduSdkPermissionController;
import com.smart.system.advertisement.CustomSdkController;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.DeviceUtils;
import com.smart.system.commonlib.SmartLibsUtils;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.commonsdk.utils.UMUtils;

import sdk.SdkBootstrap;
import sdk.SdkConfig;

import support.ParamRunnable;
import support.AppPrefs;
import support.UmengSdk;

import app.stats2.Analytics;
import app.util.CacheFileUtils;

import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import guard.ProcessStartGuard;

public class MyApplication extends MultiDexApplication {

    /**
     * Assigned first in onCreate, before super.onCreate. Until then getInstance and getAppContext
     * return null, and getAppResources and getSharedPrefs throw.
     */
    private static MyApplication instance;
    private CustomSdkController sdkController;
    /**
     * The CONFIG preferences, assigned in onCreate only after the guard passes, so getSharedPrefs
     * returns null in a process whose start was rejected.
     */
    private SharedPreferences sharedPreferences;
    private static Boolean isMainProgress;
    /**
     * Set by initSmartLibs from the stored preference, falling back to huawei; TalkingData and the
     * ad SDK both read it.
     */
    private static String channel;

    /**
     * Not left empty once onCreate has run: an empty stored value, or one equal to the cache
     * directory, is replaced with the files directory.
     */
    public static String downloadPath;

    public static boolean eInkMode;

    /**
     * Set to true before any SDK call, so a second initAdSdk call returns at once even if the
     * first one threw partway.
     */
    private boolean initialized = false;

    public static Resources getAppResources() {
        return getInstance().getResources();
    }

    public static String getChannel() {
        return channel;
    }

    public static SharedPreferences getSharedPrefs() {
        return getInstance().sharedPreferences;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    private String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    private void initHuaweiSdk(){
        SdkConfig sdkConfig = new SdkConfig("YOUR_SDK_APP_ID", "huawei");
        sdkConfig.setMode(0);
        SdkBootstrap.setGlobalEnabled(true);
        sdkConfig.setEnabled(true);
        sdkConfig.setEnabled(true);
        SdkBootstrap.init(this, sdkConfig);
    }

    private void initSmartLibs() {
        channel = AppPrefs.getString3("channel_for_smart_libs", null);
        // A stored channel wins on later starts. Only an empty one falls back to huawei, which is
        // saved so the next start reads it.
        if (TextUtils.isEmpty(channel)) {
            channel = "huawei";
            // 存储当前获取到的渠道
            AppPrefs.putString3("channel_for_smart_libs", "huawei");
        }

        SmartLibsUtils.setSmartLibsChannel(channel);
        SmartLibsUtils.setSmartLibsAppId("YOUR_SMART_LIBS_APP_ID");
    }

    private void initTalkingData() {
        // When the alive-day count is 1 and DeviceUtils.isPanguiteDevice is true, TalkingData is
        // not initialized in this process, so its uncaught-exception reporting stays off too.
        if(AliveDaysUtils.getAliveDays() == 1 && DeviceUtils.isPanguiteDevice(this)){
            return;
        }
        TalkingDataSDK.init(this, "YOUR_TALKINGDATA_APP_ID", getChannel(), null);
        TalkingDataSDK.setReportUncaughtExceptions(true);

    }

    private void setWebViewDataSuffix(Context context) {
        // From Android P, each process that uses WebView needs its own data directory. Processes
        // other than the main one, which is named after the package, get their process name as the
        // suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(context);
            Log.d("MyApplication", "MyApplication.onCreate processName:" + processName);
            if (!"com.smart.app.jiudianjiu.xin.leisureNovel".equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * 是否为主进程
     */
    public static boolean isMainProcess(Context context) {
        if (isMainProgress == null) {
            isMainProgress = UMUtils.isMainProgress(context);
        }
        return isMainProgress;
    }

    public CustomSdkController getSdkController() {
        if (sdkController == null){
            // reject is fixed when the controller is first built. It is true only for the oppo
            // channel on alive day 1 with a Panguite or debuggable device, so with the default
            // huawei channel it is false.
            boolean tempReject = "oppo".equals(getChannel()) && AliveDaysUtils.getAliveDays() == 1 && (DeviceUtils.isPanguiteDevice(this) || DeviceUtils.isDebuggable());
            sdkController = new CustomSdkController() {
                private final boolean reject = tempReject;

                // With reject true, alist and the location, phone-state, Wi-Fi and external-write
                // checks all answer false. The Android ID and audio-recording checks answer false
                // in every case.
                @Override
                public boolean alist() {
                    return !reject;
                }

                @Nullable
                @Override
                public String getAndroidId() {
                    return DeviceUtils.getAndroidId(MyApplication.getInstance());
                }

                @Nullable
                @Override
                public String getDevImei() {
                    return DeviceUtils.getImei(MyApplication.getInstance());
                }

                @Nullable
                @Override
                public String getDevOaid() {
                    return OAIdUtils.getCachedOaid();
                }

                @Override
                public boolean isCanUseLocation() {
                    return !reject;
                }

                @Override
                public boolean isCanUsePhoneState() {
                    return !reject;
                }

                @Override
                public boolean isCanUseWifiState() {
                    return !reject;
                }

                @Override
                public boolean isCanUseWriteExternal() {
                    return !reject;
                }

                @Override
                public boolean isCanUseAndroidId() {
                    return false;
                }

                @Override
                public boolean isCanUsePermissionRecordAudio() {
                    return false;
                }
            };
        }
        return sdkController;
    }


    public void initAdSdk(){
        DebugLogUtil.debug("MyApplication", "init --> mIsInit：" + initialized);
        if(initialized){
            return;
        }
        boolean isMainProgress = isMainProcess(this);
        DebugLogUtil.debug("MyApplication", "init <START> isMainProgress：" + isMainProgress);
        initialized = true;
        // The callback passes whatever OAID OAIdUtils supplies, null included, straight to the ad
        // manager.
        OAIdUtils.getOaid(new ParamRunnable<String>() {
            @Override
            public void call(@Nullable String oaid) {
                JJAdManager.getInstance().setOaid(oaid);
            }
        });

        // 常规SDK
        if(isMainProcess(this)){
            JJAdManager.getInstance().setCustomSdkController(getSdkController());
            JJAdManager.getInstance().setBaiduSdkPermController(new BaiduSdkPermissionController());
            // Routes each of the ad SDK's three event overloads unchanged to the matching
            // Analytics.onEvent overload.
            JJAdManager.setAppStatAgent(new JJAdManager.AppStatAgent() {
                @Override
                public void onEvent(Context context, String key) {
                    Analytics.onEvent(context, key);
                }

                @Override
                public void onEvent(Context context, String key, String value) {
                    Analytics.onEvent(context, key, value);
                }

                @Override
                public void onEvent(Context context, String key, Map<String, String> value) {
                    Analytics.onEvent(context, key, value);
                }
            });
            JJAdManager.getInstance().init(this, new AdSdkConfig.Builder()
                    .setSmartLibsChannel(channel)
                    .setSmartLibsAppID("YOUR_SMART_LIBS_APP_ID").build());

            // 未成年人模式初始化
            MinorsModeManager.getInstance().init();
        }

        UmengSdk.init(this);

        initTalkingData();
        initHuaweiSdk();

        DebugLogUtil.debug("MyApplication", "init <END> isMainProgress：" + isMainProgress);
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    /**
     * An empty or null path sets downloadPath to the files directory, yet the raw argument is what
     * gets stored. Storing null removes the key, so the next onCreate reads "" and resets the path
     * again. sharedPreferences must already be assigned, so this works only after onCreate.
     */
    public void setDownloadPath(String path){
        if(TextUtils.isEmpty(path)){
            downloadPath = StorageUtils.getFilesDirPath();
        } else {
            downloadPath = path;
        }
        sharedPreferences.edit().putString(getString(R.string.pk_download_path), path).apply();
    }

    public void loadEInkMode() {
        this.eInkMode = this.sharedPreferences.getBoolean("E-InkMode", false);
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DebugLogUtil.debug("MyApplication", "onConfigurationChanged " + newConfig);
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        // Skip initialization when the guard rejects this process start
        if (ProcessStartGuard.shouldSkipInit(this)){
            return;
        }

        //RxJava 异常捕获
        RxJavaPlugins.setErrorHandler(Functions.emptyConsumer());

        ProcessStartGuard.init(this);
        // Runs before the later steps because initTalkingData and initAdSdk both read the channel
        // it sets.
        initSmartLibs();
        // The embedded reading SDK asks its host for the application through this service, and for
        // the device ids through the delegate.
        com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.ServiceRegistry.registerContextService(NovelContextService.class);
        com.baidu.searchbox.novelinterface.NovelAPI.setDelegate(new NovelApiDelegate());
        // The SDK's server and page hosts, which a debug build of the host has it read from its
        // debug setting (NovelActivityUtils.getSearchUrl, getFeHost): the host's, unless set there.
        SharedPreferences sdkPrefs = getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE);
        // The contains check leaves any stored value untouched. Only absent keys receive the host
        // string, so both start out pointing at the same host.
        for (String key : new String[]{"key_debug_server_connect_url", "key_debug_fe_connect_url"}) {
            if (!sdkPrefs.contains(key)) {
                sdkPrefs.edit().putString(key, getString(R.string.novel_sdk_host)).apply();
            }
        }

        // Runs before anything here could use WebView, since Android rejects the suffix once
        // WebView has been used in the process.
        setWebViewDataSuffix(this);

        //加载sec库
        OAIdUtils.loadSecLibrary();

        sharedPreferences = getSharedPreferences("CONFIG", Context.MODE_PRIVATE);
        downloadPath = sharedPreferences.getString(getString(R.string.pk_download_path), "");
        // A stored path equal to the cache directory is treated like an empty one and reset to the
        // files directory.
        if(TextUtils.isEmpty(downloadPath)| Objects.equals(downloadPath, CacheFileUtils.getCacheDirPath())){
            setDownloadPath(null);
        }
        loadEInkMode();
        DebugLogUtil.debug("MyApplication", "MyApplication.onCreate getBaseContext:" + getBaseContext());
        // 更新alive days
        AliveDaysUtils.updateAliveDays();
        UmengSdk.preInit(this);

        // Until the user_auth preference is true, no ad, analytics or minors-mode setup runs from
        // onCreate.
        if (AppPrefs.getBoolean3("user_auth", false)) {
            initAdSdk();
        }

    }

    @Keep
    public static void onCreate(Application application, String channel, String touristId, String appStarTime)
    {

    }
}
