/*
 * Hands out the plugin manager by asking NightModeUtils for it on every call.
 */
package novel.reader.callbacks;

import app.runtime.NightModeUtils;
import plugin.PluginManager;

public abstract class PluginLocator {

    /**
     * 插件管理器.
     */
    public static PluginManager getManager() {
        return NightModeUtils.getPluginManager();
    }
}
