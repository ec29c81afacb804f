// Stand-in for the Sigmob ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.sigmob.windad;

public class WindAds {
    public static com.sigmob.windad.WindAds sharedAds() { if (sInstance == null) { sInstance = new WindAds(); } return sInstance; }
    public void startWithOptions(android.content.Context context, com.sigmob.windad.WindAdOptions options) {  }
    private static WindAds sInstance;
}
