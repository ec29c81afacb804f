/*
 * Performs one-time setup of the novel SDK inside a host app, using values from the host's context
 * service. getInstance lazily creates one shared instance, and initIfNeed reads the host package,
 * name, versions and app sid, saves or recovers the app sid in the sp_novel preferences, publishes
 * the Application to AppHost and AppContext, then sets up NovelSdkManager, AppEnvironment, the
 * image loader and the night theme, in that order. If no context service is registered, only the
 * image loader is configured and the SDK stays uninitialized, so a later call tries again.
 */
package com.baidu.searchbox.sdkenvironment.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.ServiceRegistry;
import com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.externalservice.IContextService;

import app.context.AppContext;
import app.novel.browser2.NovelAppHelper;
import runtime.NovelRuntime;

import config.cache.ConfigHolder;

import app.env.AppEnvironment;

import app.hash.Md5Hasher;

import host.AppHost;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import app.novel.bridge.NovelNavigator;

import novel.ui.BuildConfig;

import app.runtime.NightModeUtils;

import sdk.device.DeviceIdProvider;
import sdk.device.NovelSdkManager;
import sdk.device.StoragePathProvider;

import app.runtime.UnionSdkConfig;

public class NovelSDKApplication {
    public static NovelSDKApplication instance;
    /**
     * Set to true as soon as a context service is found, before the rest of setup runs; a call
     * without a service leaves it false.
     */
    public boolean hasSDKInited = false;
    public NovelSdkManager mSearchBox;

    public void initIfNeed() {
        initIfNeed(null);
    }

    public void initIfNeed(Context context) {
        if (!hasSDKInited) {
            Application application;
            String pkgname;
            String hostName;
            String version;
            String sdkversion;
            String appSid = "";
            IContextService contextService = ServiceRegistry.getContextService();
            if (contextService != null) {
                hasSDKInited = true;
                application = contextService.getApplicationContext();
                pkgname = contextService.getHostPakageName();
                hostName = contextService.getHostName();
                version = contextService.getHostVersion();
                sdkversion = contextService.getUnisdkVersion();
                // An empty sid or the literal "unionappsid" counts as no usable value, so the sid
                // last saved under key_external_media_appsid is reused, or an empty string if none
                // was saved.
                if (TextUtils.isEmpty(contextService.getAppsid()) || "unionappsid".equals(contextService.getAppsid())) {
                    if (AppContext.getContext() != null) {
                        SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
                        if (sharedPreferences != null) {
                            appSid = sharedPreferences.getString("key_external_media_appsid", "");
                        }
                    }
                } else {
                    // A usable sid from the host is used and also saved, so later starts where the
                    // host reports none can fall back to it.
                    appSid = contextService.getAppsid();
                    if (AppContext.getContext() != null) {
                        SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
                        if (sharedPreferences != null) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            if (editor != null) {
                                editor.putString("key_external_media_appsid", appSid);
                                editor.apply();
                            }
                        }
                    }

                }
            } else {
                // Without a context service the SDK cannot be set up; the image loader is still
                // configured when a context is given.
                if (context != null) {
                    initImageLoader(context);
                }
                return;
            }

            if (application != null) {
                // CookieSyncManager.getInstance can only be called elsewhere after createInstance
                // has run once.
                CookieSyncManager.createInstance(application);
            }
            // The Application is published before NovelEnv and the manager are touched, so code
            // they run can read AppHost.application and AppContext.context.
            AppHost.application = application;
            AppContext.context = application;
            // NovelEnv's first use installs the reader's files root (Paths.pathCallback), which the
            // reader's caches and bookmarks are written under.
            novel.app.NovelEnv.getAppContext();
            BuildConfig.debug = NovelSdkManager.debugFlag;
            // The host's debug state: a debuggable (debug) build of the host has the SDK read its
            // debug server and page hosts (NovelActivityUtils.getSearchUrl, getFeHost).
            NovelAppHelper.enabled = NovelRuntime.enabled = application != null
                    && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            BuildConfig.unionEnabled = UnionSdkConfig.enabled;
            //initFramework
            this.mSearchBox = new NovelSdkManager(application);
            ConfigHolder.cache.provider = new DeviceIdProvider(this);
            if (mSearchBox != null) {
                // init takes the host values gathered above in a fixed order: package, host name,
                // host version, SDK version, app sid.
                mSearchBox.init(
                        pkgname,
                        hostName,
                        version,
                        sdkversion,
                        appSid);
            }

            AppEnvironment.getInstance().init(application, new StoragePathProvider(this));
            initImageLoader(application);
            initNightTheme();
        }
    }


    /**
     * Double-checked lazy creation: the outer check skips the lock once the instance exists, and
     * the inner check under the class lock stops two racing threads from each creating one.
     */
    public static NovelSDKApplication getInstance() {
        if (instance == null) {
            synchronized (NovelSDKApplication.class) {
                if (instance == null) {
                    instance = new NovelSDKApplication();
                }
            }
        }
        return instance;
    }

    /**
     * Configures the ImageLoader singleton with a 64 MiB (67,108,864 byte) LRU memory cache, a 32
     * MiB disk cache whose file names come from Md5Hasher.hash, three worker threads, newest-first
     * (LIFO) task order, one cached size per image, and debug logging.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context)
                .diskCacheFileNameGenerator(new Md5Hasher()::hash)
                .memoryCache(new LruMemoryCache(64 * 1024 * 1024))
                .memoryCacheSize(64 * 1024 * 1024)
                .diskCacheSize(32 * 1024 * 1024)
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5Hasher()::hash)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs();
        ImageLoader.getInstance().init(builder.build());
    }

    private void initNightTheme() {
        // Night mode follows NovelNavigator.isAdVisible, and applyTheme is always passed false as
        // its second argument.
        boolean isNightMode = NovelNavigator.isAdVisible();
        NightModeUtils.getDispatcher().applyTheme(isNightMode, false);
    }
}
