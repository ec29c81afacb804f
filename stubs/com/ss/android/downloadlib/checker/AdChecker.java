// Stand-in for the Pangle (CSJ) download library, which no registry serves: the members the app's ad code calls, no network.
package com.ss.android.downloadlib.checker;

public class AdChecker {
    public static boolean isGuideEnabled(com.ss.android.downloadad.api.model.AdInfo info) { return false; }
    public static boolean isInstallRequired(com.ss.android.downloadad.api.model.AdInfo info) { return false; }
}
