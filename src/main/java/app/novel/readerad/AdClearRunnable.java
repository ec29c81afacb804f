/*
 * Pauses any ad children in the processor's ad_view_container, then ends playback in both the
 * detail controller and the video manager.
 */
package app.novel.readerad;

import android.view.ViewGroup;

import com.example.novelaarmerge.R;

import ad.detail.AdDetailController;
import novel.ad.video.NovelAdVideoManager;

public class AdClearRunnable implements Runnable {
    public final AdStateCallback host;

    public AdClearRunnable(AdStateCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        // The root view is null until makeAdView inflates it, but the two playback calls below
        // still run without it.
        if (this.host.host.rootView != null) {
            novel.ui.NovelUtils.pauseAdChild((ViewGroup) this.host.host.rootView.findViewById(R.id.ad_view_container));
        }

        AdDetailController.handlePlayEnd(true);
        NovelAdVideoManager.stopAdPlayback(true);
    }
}
