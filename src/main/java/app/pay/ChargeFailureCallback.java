/*
 * Adapts a charge failure to a PayCallback: whatever string arrives, the listener's onFailure is
 * called.
 */
package app.pay;

import app.novel.ads.ResultCallback;

public class ChargeFailureCallback implements ResultCallback {

    public final PayCallback listener;

    public ChargeFailureCallback(PayManager payManager, PayCallback payCallback) {
        this.listener = payCallback;
    }

    @Override
    public void onResult(Object result) {
        String value = (String) result;
        listener.onFailure();
    }
}
