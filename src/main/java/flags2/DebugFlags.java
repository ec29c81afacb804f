/*
 * Exposes the build's debug flag as a static field that code can reassign.
 */
package flags2;

import novel.ui.BuildConfig;

public abstract class DebugFlags {

    public static boolean DEBUG  = BuildConfig.DEBUG;
}
