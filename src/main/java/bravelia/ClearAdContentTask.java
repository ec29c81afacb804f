/*
 * Posted when playback completes: pauses the children of the root view's ad container if the root
 * view exists, then tells AdViewManager that playback changed.
 */
package bravelia;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.novelaarmerge.R;

import novel.ui.NovelUtils;

import ad.detail.AdViewManager;

/**
 * Task that pauses the child views of the ad container and notifies AdViewManager.
 */
public class ClearAdContentTask implements Runnable {
    public final AdViewStateListener owner;

    public ClearAdContentTask(AdViewStateListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RelativeLayout adView = owner.host.adRootView;
        if (adView != null) {
            NovelUtils.pauseAdChild((ViewGroup) adView.findViewById(R.id.ad_view_container));
        }
        AdViewManager.onPlaybackChanged(true);
    }
}
