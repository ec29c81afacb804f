/*
 * Sets the processor's root view to GONE, but only while the processor is in illegal mode.
 */
package app.novel.readerad;

import android.view.View;

public class AdHideRunnable implements Runnable {
    public final ReaderAdViewProcessor host;

    public AdHideRunnable(ReaderAdViewProcessor host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (this.host.rootView != null) {
            if (ReaderAdViewProcessor.isIllegal(host)) {
                this.host.rootView.setVisibility(View.GONE);
            }
        }
    }
}
