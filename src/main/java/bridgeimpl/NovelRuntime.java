package bridgeimpl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.context.AppContext;
import app.novel.tasks.NovelEventMarker;

/**
 * The novel SDK's runtime state: the debug switch, the host's hooks and the cache path.
 */
public final class NovelRuntime {
    /** Debug logging of the SDK. */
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
}
