package app.novel.ads;

import request.TaskCallback;

/**
 * Routes a common-ad failure to the click handler's TaskCallback.
 */
public class AdFailDelegate2 implements FailCallback {
    public final TaskCallback delegate;

    public AdFailDelegate2(AdDialogHandler handler, TaskCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFailure() {
        delegate.onFailure();
    }
}
