/*
 * Handles the reply to a buy-order request. An order with status "1" goes on to
 * PayManager.requestOrder. An error, a null order or any other status calls onFailure on the
 * PayManager's callback, if one is set.
 */
package app.pay;

import android.text.TextUtils;

import app.novel.BuyOrder;
import novel.util.ResultCallback;

public class BuyResultCallbackA implements ResultCallback {
    public final PayManager payManager;

    public BuyResultCallbackA(PayManager payManager) {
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
