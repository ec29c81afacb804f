/*
 * Process-wide constants: the build's debug flag, the app context and the scheme host name. The
 * host name is empty when getAppIdentity returns null.
 */
package app.scheme;

import android.content.Context;

import app.context.AppContext;
import app.runtime.NightModeUtils;

public abstract class DebugFlags {
    public static final boolean debug = novel.ui.BuildConfig.DEBUG;
    public static final Context appContext = AppContext.getAppContext();
    public static final String hostPackageName = NightModeUtils.getAppIdentity() == null ? "" : "baiduboxapp";

    public DebugFlags() {
        super();
    }
}
