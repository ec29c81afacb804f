/*
 * Cancels a loading view. When a cancel listener is set, it removes pending message 1 from the
 * view's handler and then calls onCancel; without a listener the click does nothing.
 */
package app.reader.menu;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final CancelableLoadingView loader;

    public CancelClickListener(CancelableLoadingView loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View view) {
        if (this.loader.cancelListener != null) {
            this.loader.handler.removeMessages(1);
            this.loader.cancelListener.onCancel();
        }
    }
}
