package runtime;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.context.AppContext;
import app.novel.tasks.NovelEventMarker;
import app.stats.UbcEventReporter;
import bridgeimpl.NovelBridgeImpl;
import eventbus.EventBusHolder;
import host.AppHost;

/**
 * The SDK's runtime services as its classes reach them: background and main-thread work, the
 * event bus, statistics, feature switches and the signed-in user.
 */
public final class NovelRuntime {
    /** The host's debug state, handed on when the SDK starts (NovelSDKApplication.initSdk). */
    public static boolean enabled = false;
    /** The host's hooks: the SDK's bridge, which NovelAppHelper.createBridge hands out. */
    public static volatile NovelEventMarker eventMarker = new NovelBridgeImpl();
    /** The SDK's cache folder, resolved once by NovelAppHelper.getCacheDirPath. */
    public static String cacheDirPath;

    private NovelRuntime() {
    }

    public static Context getContext() {
        return AppContext.getAppContext();
    }

    /** Called after the store has created its tables; the SDK adds nothing of its own here. */
    public static void upgradeDatabase(SQLiteDatabase database) {
    }

    /** Logs a statistics event of the novel pages (with the page's come-from). */
    public static void logStatEvent(String from, String type, String page, String source, String value, String gid, String cid) {
        // All seven values are passed on unchanged, in the same order.
        novel.stats.NovelUtils.logEventWithComefrom(from, type, page, source, value, gid, cid);
    }

    /** Called before the login screen opens; the host's sign-in needs nothing set up first. */
    public static void prepareLogin() {
    }

    public static boolean isFeatureDisabled() {
        // Answered by the ui utilities, not the stats ones used for the calls around it.
        return novel.ui.NovelUtils.isFeatureDisabled();
    }

    public static boolean isHttpsEnabled() {
        return novel.ui.NovelUtils.isHttpsEnabled();
    }

    public static UbcEventReporter getUbcReporter() {
        return novel.stats.NovelUtils.getManager();
    }

    /**
     * The same reporter as getUbcReporter under a second name.
     */
    public static UbcEventReporter getManager() {
        return getUbcReporter();
    }

    /** Runs the task in the background under this name at this priority (0 to 3). */
    public static void executeTask(Runnable task, String name, int priority) {
        novel.stats.NovelUtils.executeWithPriority(task, name, priority);
    }

    public static void execute(Runnable task, String name, int priority) {
        // The same as executeTask, with the same arguments.
        executeTask(task, name, priority);
    }

    public static void postDelayed(Runnable task, long delayMs) {
        // Goes through the host's main handler; delayMs counts from now.
        AppHost.getMainHandler().postDelayed(task, delayMs);
    }

    public static void postEvent(Object event) {
        // Every subscriber registered on the shared bus instance can receive it.
        EventBusHolder.getInstance().post(event);
    }

    /**
     * The uid of the signed-in user. The host app gives the SDK no sign-in, so no user is signed
     * in and the given default comes back.
     */
    public static String getLoginUid(String defaultUid) {
        // The default comes back unchanged: getLoginUid("0") gives "0", and a null default gives
        // null.
        return defaultUid;
    }
}
