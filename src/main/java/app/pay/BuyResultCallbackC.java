/*
 * Handles a buy-order reply. An order whose status is "1" is passed to PayManager.requestOrder. An
 * error, a null order or any other status sends onFailure to the PayManager's callback if present.
 */
package app.pay;

import android.text.TextUtils;

import app.novel.BuyOrder;
import novel.util.ResultCallback;

public class BuyResultCallbackC implements ResultCallback {
    public final PayManager payManager;

    public BuyResultCallbackC(PayManager payManager) {
        this.payManager = payManager;
    }

    @Override
    public void onError() {
        if (this.payManager.callback != null) {
            this.payManager.callback.onFailure();
        }
    }

    @Override
    public void onResult(Object obj) {
        BuyOrder bo = (BuyOrder) obj;
        if (bo == null) {
            if (this.payManager.callback != null) {
                this.payManager.callback.onFailure();
            }
        } else if (TextUtils.equals("1", bo.status)) {
            this.payManager.requestOrder(bo);
        } else if (this.payManager.callback != null) {
            this.payManager.callback.onFailure();
        }
    }
}
