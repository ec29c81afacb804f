package runtime;

import app.stats.UbcEventReporter;
import eventbus.EventBusHolder;
import host.AppHost;

/**
 * The SDK's runtime services as its classes reach them: background and main-thread work, the
 * event bus, statistics, feature switches and the signed-in user.
 */
public final class NovelRuntime {
    private NovelRuntime() {
    }

    public static boolean isFeatureDisabled() {
        return novel.ui.NovelUtils.isFeatureDisabled();
    }

    public static boolean isHttpsEnabled() {
        return novel.ui.NovelUtils.isHttpsEnabled();
    }

    public static UbcEventReporter getUbcReporter() {
        return novel.stats.NovelUtils.getManager();
    }

    public static UbcEventReporter getManager() {
        return getUbcReporter();
    }

    /** Runs the task in the background under this name at this priority (0 to 3). */
    public static void executeTask(Runnable task, String name, int priority) {
        novel.stats.NovelUtils.executeWithPriority(task, name, priority);
    }

    public static void execute(Runnable task, String name, int priority) {
        executeTask(task, name, priority);
    }

    public static void postDelayed(Runnable task, long delayMs) {
        AppHost.getMainHandler().postDelayed(task, delayMs);
    }

    public static void postEvent(Object event) {
        EventBusHolder.getInstance().post(event);
    }

    /**
     * The uid of the signed-in user. The host app gives the SDK no sign-in, so no user is signed
     * in and the given default comes back.
     */
    public static String getLoginUid(String defaultUid) {
        return defaultUid;
    }
}
