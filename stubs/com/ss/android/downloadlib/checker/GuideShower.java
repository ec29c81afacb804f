// Stand-in for the Pangle (CSJ) download library, which no registry serves: the members the app's ad code calls, no network.
package com.ss.android.downloadlib.checker;

public class GuideShower {
    public static void show(com.ss.android.downloadad.api.model.AdInfo info, com.ss.android.downloadlib.guide.install.InstallCallback callback) {  }
}
