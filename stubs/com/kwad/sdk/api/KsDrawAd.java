// Stand-in for the Kuaishou ad SDK, which no registry serves: one plain draw ad whose view reports show and click.
package com.kwad.sdk.api;

import standin.StandInAd;

public class KsDrawAd {
    private AdInteractionListener listener;
    /**
     * This stub's view plays no video, so the onVideoPlay callbacks never fire, unlike the real
     * draw ad, which is a video.
     */
    public android.view.View getDrawView(android.content.Context context) {
        return StandInAd.view(context, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdShow(); } }
        }, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdClicked(); } }
        });
    }
    public int getECPM() { return 0; }
    public int getInteractionType() { return 0; }
    public void setAdInteractionListener(com.kwad.sdk.api.KsDrawAd.AdInteractionListener interactionListener) { listener = interactionListener; }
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
