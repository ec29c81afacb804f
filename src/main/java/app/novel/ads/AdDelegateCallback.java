/*
 * Forwards a loaded video ad to the wrapped TaskCallback, casting the untyped payload to
 * AdVideoParams, so a payload of another type fails here with ClassCastException.
 */
package app.novel.ads;

import request.TaskCallback;
import ad.model.AdVideoParams;

public class AdDelegateCallback implements ResultCallback {
    public final TaskCallback delegate;

    public AdDelegateCallback(AdDialogHandler handler, TaskCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(Object payload) {
        AdVideoParams ad = (AdVideoParams) payload;
        delegate.onResult(ad);
    }
}
