/*
 * Receives the bean product list requested by PaySinglePayActions.onBeanPay. On success it posts
 * the list, with the requested bean amount, to PaySingleBeanUpdate on the main thread. An error
 * shows a fixed centered network-error toast.
 */
package pay;

import app.novel.ProductList;
import novel.util.ResultCallback;
import novel.ui.NovelUtils;

public class PaySingleBeanErrorCallback implements ResultCallback {

    public final PaySinglePayActions owner;

    public final int chargeBeans;

    @Override
    public void onSuccess(Object obj) {
        novel.stats.NovelUtils.postToMainThreadSafe(new PaySingleBeanUpdate(this, (ProductList) obj));
    }

    public PaySingleBeanErrorCallback(PaySinglePayActions paySinglePayActions, int chargeBeans) {
        this.owner = paySinglePayActions;
        this.chargeBeans = chargeBeans;
    }

    @Override
    public void onError() {
        NovelUtils.showCenterToast("网络异常，请稍后再试");
    }
}
