// Stand-in for the Kuaishou ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.kwad.sdk.api;

public class KsDrawAd {
    public android.view.View getDrawView(android.content.Context p0) { return null; }
    public int getECPM() { return 0; }
    public int getInteractionType() { return 0; }
    public void setAdInteractionListener(com.kwad.sdk.api.KsDrawAd.AdInteractionListener p0) {  }
    public interface AdInteractionListener {
        default void onAdClicked() {  }
        default void onAdShow() {  }
        default void onVideoPlayEnd() {  }
        default void onVideoPlayError() {  }
        default void onVideoPlayPause() {  }
        default void onVideoPlayResume() {  }
        default void onVideoPlayStart() {  }
    }
}
