/*
 * Static entry point through which the reader reaches the app: each getter forwards to AppContext,
 * NovelUtils or ReaderManager, and debugEnabled starts from the build's DEBUG flag but can be
 * reassigned.
 */
package novel.reader.callbacks;

import android.content.Context;

import app.context.AppContext;
import provider.DownloadProvider;
import provider.NetworkProvider;
import provider.StatProvider;
import novel.ui.BuildConfig;
import novel.ui.NovelUtils;

/**
 * 阅读器组件的各项外部方法调用的入口
 *
 */

public abstract class AppServices {

    public static boolean debugEnabled = BuildConfig.DEBUG;

    public static Context getAppContext() {
        return AppContext.getContext();
    }

    public static NetworkProvider getSettings() {
        return NovelUtils.getNetworkProvider();
    }

    public static ReaderManager getReaderManager() {
        // Returns the shared ReaderManager singleton.
        return ReaderManager.instance;
    }

    public static StatProvider getUserInfo() {
        return NovelUtils.getStatProvider();
    }

    /**
     * Created once when the class loads, so every caller of getIntentMonitor shares it.
     */
    private static final IntentMonitor intentMonitor = new IntentMonitor();

    /**
     * The one monitor of the light browser's intents.
     */
    public static IntentMonitor getIntentMonitor() {
        return intentMonitor;
    }

    public static DownloadProvider getConfig() {
        return NovelUtils.getDownloadProvider();
    }

}
