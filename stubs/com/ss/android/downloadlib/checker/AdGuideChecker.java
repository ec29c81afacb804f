// Stand-in for the Pangle (CSJ) download library, which no registry serves: the members the app's ad code calls, no network.
package com.ss.android.downloadlib.checker;

public class AdGuideChecker {
    public static boolean canShowGuide(com.ss.android.downloadad.api.model.AdInfo info) { return false; }
}
