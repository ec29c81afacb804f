/*
 * Static registry of runtime services: SDK config, stats contexts, intent listener, plugin manager
 * and the night-mode dispatcher. Each getter creates its default lazily under the class lock, and
 * every later call returns that same object. Because the fields are public and volatile, a host
 * can assign its own instance before the first getter call, and that instance is then returned.
 * All night-mode queries and registrations go through getDispatcher, which defaults to a
 * NightModeManager.
 */
package app.runtime;

import app.nightmode.NightModeListener;
import app.theme.night.NightModeManager;
import app.theme2.NightModeCallback;
import com.baidu.ubc.IUBCContext;
import com.baidu.ubc.IUBCExternalParamsContext;
import flags.SdkConfig;

public abstract class NightModeUtils {
    /**
     * Assigning a field directly skips the class lock. Doing it after a getter has run replaces
     * the instance that earlier callers already hold.
     */
    public static volatile SdkConfig sdkConfig;
    public static volatile IUBCContext ubcContext;
    public static volatile IUBCExternalParamsContext ubcParams;
    public static volatile UbcSink ubcSink;
    public static volatile StatsHolder statsHolder;

    public static volatile AppIdentity appIdentity;




    public static volatile IntentListener intentListener;
    public static volatile NightModeCallback dispatcher;
    public static volatile plugin.PluginManager pluginManager;

    /**
     * Gives the same answer as isActive, which is the dispatcher's current night-mode state.
     */
    public static boolean isReady() {
        return isActive();
    }

    public static void report(Object notifier) {
        NightModeUtils.getDispatcher().attach(notifier);
    }

    public static void reportWithCallback(Object notifier, NightModeListener cb) {
        NightModeUtils.getDispatcher().attachWithObserver(notifier, cb);
    }

    /** Registers the container's listener with the dispatcher, as reportWithCallback does. */
    public static void addObserver(Object container, NightModeListener listener) {
        reportWithCallback(container, listener);
    }

    /**
     * Hands the receiver to the dispatcher as report does (views call it when they detach, so
     * their registration is dropped).
     */
    public static void register(Object receiver) {
        report(receiver);
    }

    /** Hands the stored night mode to the dispatcher again, without telling the listeners. */
    public static void refresh() {
        getDispatcher().applyTheme(isActive(), false);
    }

    public static synchronized  IntentListener getIntentListener() {
        // The check and the create both run under the class lock, so concurrent first calls still
        // get a single instance.
        if(intentListener == null) {
            intentListener = new IntentListener();
        };
        return intentListener;
    }
    public static synchronized  StatsHolder getStatsHolder() {
        if(statsHolder == null) {
            statsHolder = new StatsHolder();
        };
        return statsHolder;
    }

    public static synchronized  UbcSink getUbcSink() {
        if(ubcSink == null) {
            ubcSink = new UbcSink();
        };
        return ubcSink;
    }

    /**
     * The default SDK config is UnionSdkConfig.
     */
    public static synchronized SdkConfig getSdkConfig() {
        if(sdkConfig == null) {
            sdkConfig = new UnionSdkConfig();
        }
        return sdkConfig;
    }

    public static synchronized IUBCContext getUbcContext() {
        if(ubcContext == null) {
            ubcContext = new UbcContext();
        };
        return ubcContext;
    }
    public static synchronized IUBCExternalParamsContext getUbcParams() {
        if(ubcParams == null) {
            ubcParams = new UbcExternalParams();
        };
        return ubcParams;
    }
    public static synchronized  AppIdentity getAppIdentity() {
        if(appIdentity == null) {
            appIdentity = new AppIdentity();
        }
        return appIdentity;
    }

    public static synchronized plugin.PluginManager getPluginManager() {
        if (pluginManager == null) {
            pluginManager = new plugin.PluginManager();
        }
        return pluginManager;
    }

    /**
     * Every night-mode method below passes through this getter, so the first such call creates the
     * dispatcher.
     */
    public static synchronized NightModeCallback getDispatcher() {
        if(dispatcher == null) {
            dispatcher = new NightModeManager();
        }
        return dispatcher;
    }

    /**
     * Asks the dispatcher on each call and does not cache the answer.
     */
    public static boolean isActive() {
        return NightModeUtils.getDispatcher().isNightMode();
    }
}
