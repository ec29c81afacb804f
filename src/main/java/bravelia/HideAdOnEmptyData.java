package bravelia;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Hides ad root view when ad data is empty or not loaded.
 */
public class HideAdOnEmptyData implements Runnable {
    public final AdDataCallback owner;

    public HideAdOnEmptyData(AdDataCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        // Posted to the main thread when the result is null or not loaded; a missing root view is
        // skipped silently.
        RelativeLayout root = owner.host.adRootView;
        if (root != null) root.setVisibility(View.GONE);
    }
}
