/*
 * When run, hides the host's ad root view by setting it GONE, but only if the root view exists and
 * the ad is flagged illegal.
 */
package app.novel.readerad;

import android.view.View;

public class HideAdRunnable implements Runnable {
    public final AdDataCallback host;

    @Override
    public void run() {
        if (host.host.rootView != null) {
            if (ReaderAdViewProcessor.isIllegal(host.host)) {
                host.host.rootView.setVisibility(View.GONE);
            }
        }
    }

    public HideAdRunnable(AdDataCallback host) {
        this.host = host;
    }
}
