/*
 * Adapts a charge status result to a PayCallback by calling onStatus(1), whatever string is passed
 * in.
 */
package app.pay;

import app.novel.ads.ResultCallback;

public class ChargeStatusCallback implements ResultCallback {

    public final PayCallback listener;

    public ChargeStatusCallback(PayManager payManager, PayCallback payCallback) {
        this.listener = payCallback;
    }

    @Override
    public void onResult(Object result) {
        String value = (String) result;
        listener.onStatus(1);
    }
}
