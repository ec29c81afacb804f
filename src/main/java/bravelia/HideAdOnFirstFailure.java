package bravelia;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Hides ad root view when initial ad request fails.
 */
public class HideAdOnFirstFailure implements Runnable {
    public final AdDataCallback owner;

    public HideAdOnFirstFailure(AdDataCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        // Runs on the main thread via postToMainThreadSafe; the root view may not be inflated yet,
        // so a null root is skipped.
        RelativeLayout root = owner.host.adRootView;
        if (root != null) root.setVisibility(View.GONE);
    }
}
