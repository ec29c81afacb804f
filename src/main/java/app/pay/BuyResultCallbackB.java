/*
 * Handles a buy-order reply. Status "1" hands the order to PayManager.requestOrder. An error, a
 * null order or any other status reports onFailure to the PayManager's callback when one is set.
 */
package app.pay;

import android.text.TextUtils;

import app.novel.BuyOrder;
import novel.util.ResultCallback;

public class BuyResultCallbackB implements ResultCallback {
    public final PayManager payManager;

    public BuyResultCallbackB(PayManager payManager) {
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
