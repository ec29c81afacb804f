/*
 * Receives charge and purchase outcomes as a status code, a failure, or a full PayResponse.
 */
package app.pay;

import app.purchase.PayResponse;

public interface PayCallback {
    void onStatus(int code);

    void onFailure();

    void onResult(PayResponse payResponse);
}
