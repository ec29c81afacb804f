/*
 * Posted from showAd when no ad view could be made; hides the host's root view if one has been
 * inflated.
 */
package bravelia;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Task to hide the ad root view.
 */
public class HideAdViewTask implements Runnable {
    public final BraveLiaHost owner;

    public HideAdViewTask(BraveLiaHost host) {
        this.owner = host;
    }

    @Override
    public void run() {
        RelativeLayout root = owner.adRootView;
        if (root != null) root.setVisibility(View.GONE);
    }
}
