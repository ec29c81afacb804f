package app.novel2;

import android.content.BroadcastReceiver;

import app.novel.browser2.NovelAppHelper;

/**
 * Every subclass triggers this static block once when the class is first loaded.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
    static {
        // Reads the debug flag once when the class is loaded; the value is not kept.
        boolean debug = NovelAppHelper.enabled;
    }
}
