/*
 * Sets up shared static state for the novel module when the class first loads: where books live,
 * the current books path and the event handler. The static block picks a path provider by
 * ServerFlags.enabled, then installs a NovelSchemeHandler as handler in either branch.
 * copyOldDataToNewDb hands the migration of an old database to the task queue.
 */
package novel.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.ServiceRegistry;
import com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.externalservice.IContextService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.context.AppContext;
import app.config.ServerFlags;
import app.migration.CopyOldDataTask;
import app.migration.DbMigrator;
import app.novel.act.BroadcastSender;
import app.novel.act.ExternalPathProvider;
import app.novel.tasks.NovelEventMarker;
import app.storage.BooksDbHelper;
import novel.ui.NovelUtils;
import sdk.device.NovelSdkManager;
import web.bridge.ServiceHolder;

import org.geometerplus.fbreader.Paths;

public abstract class NovelEnv {

    public static boolean DEBUG = NovelSdkManager.isDebug;
    /**
     * Filled either by NovelPathSetter or by the fallback provider's getPath; null until one of
     * them runs.
     */
    public static String booksPath;
    public static NovelEventMarker handler;

    static {
        // When the flag is on but ServiceHolder.serviceStore is null, neither Paths field is set
        // here, and Paths keeps whatever it already had.
        if (ServerFlags.enabled) {
            if (ServiceHolder.serviceStore != null) {
                BroadcastSender sender = new BroadcastSender();
                NovelPathSetter pathSetter = new NovelPathSetter();
                Paths.booksDirectory = "/baidu/searchbox/Books";
                Paths.pathCallback = new ExternalPathProvider(sender, pathSetter);
            }
        } else {
            Paths.booksDirectory = "/baidu/searchbox/Books";
            Paths.pathCallback = new Paths.RootPathProvider() {
                @Override
                public String getPath() {
                    // Fills AppContext.context from the context service on first need. If the
                    // context is still null or has no external files directory, the exception is
                    // printed and the previous booksPath, possibly null, is returned.
                    try {
                        if (AppContext.context == null) {
                            IContextService service = ServiceRegistry.getContextService();
                            if (service != null) {
                                AppContext.context = service.getApplicationContext();
                            }
                        }
                        booksPath = AppContext.context.getExternalFilesDir("com.baidu.searchbox.novel")
                                .getPath();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return booksPath;
                }
            };
        }
        handler = new NovelSchemeHandler();
    }


    public static Context getAppContext() {
        return AppContext.getContext();
    }

    public static void copyOldDataToNewDb(SQLiteDatabase db) {
        final DbMigrator pathSetterMigrator = new DbMigrator();
        // Each call creates its own single-thread executor, passed to the helper together with the
        // database name and version 4.
        ExecutorService pool = Executors.newSingleThreadExecutor(Executors.defaultThreadFactory());
        pathSetterMigrator.booksDbHelper = BooksDbHelper.getInstance(getAppContext(), "com.baidu.searchbox.novel_SearchBox_Novel.db", 4, pool);
        NovelUtils.postTaskWithPriority(new CopyOldDataTask(pathSetterMigrator, db),
                "NovelDbConrol.copySDKOldDataToNewDB",
                2,
                0L);
    }
}
