/*
 * Passes a failed chapter-end reward ad load straight to the wrapped TaskCallback's onFailure.
 */
package app.novel.ads;

import request.TaskCallback;

public class AdFailDelegate implements FailCallback {
    public final TaskCallback delegate;

    public AdFailDelegate(AdDialogHandler handler, TaskCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFailure() {
        delegate.onFailure();
    }
}
