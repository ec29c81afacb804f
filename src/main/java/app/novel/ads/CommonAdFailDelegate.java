/*
 * Passes a failed common ad load straight to the wrapped TaskCallback's onFailure.
 */
package app.novel.ads;

import request.TaskCallback;

public class CommonAdFailDelegate implements FailCallback {
    public final TaskCallback delegate;

    public CommonAdFailDelegate(AdDialogHandler handler, TaskCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFailure() {
        delegate.onFailure();
    }
}
