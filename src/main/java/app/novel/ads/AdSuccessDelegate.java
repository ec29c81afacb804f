/*
 * Forwards a loaded common ad to the wrapped TaskCallback after casting the untyped payload to
 * AdVideoParams.
 */
package app.novel.ads;

import request.TaskCallback;
import ad.model.AdVideoParams;

public class AdSuccessDelegate implements ResultCallback {
    public final TaskCallback delegate;

    public AdSuccessDelegate(AdDialogHandler handler, TaskCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(Object payload) {
        AdVideoParams ad = (AdVideoParams) payload;
        delegate.onResult(ad);
    }
}
