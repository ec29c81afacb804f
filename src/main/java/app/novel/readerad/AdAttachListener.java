/*
 * Ties a reader view listener to the window attachment of the view it is registered on. The
 * listener joins the shared AdExposureTracker list on attach and leaves it on detach.
 */
package app.novel.readerad;

import android.view.View;

import reader2.ReaderViewListener;
import app.reader.render.AdExposureTracker;

public class AdAttachListener implements View.OnAttachStateChangeListener {
    public final ReaderViewListener adCallback;

    public AdAttachListener(ReaderAdViewProcessor processor, ReaderViewListener adCallback) {
        this.adCallback = adCallback;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        AdExposureTracker.getInstance().listeners.add(this.adCallback);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        AdExposureTracker.getInstance().listeners.remove(this.adCallback);
    }
}
