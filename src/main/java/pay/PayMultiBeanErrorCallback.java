/*
 * Receives the bean product list requested by PayMultiActions.onBeanPay. On success it posts the
 * list, together with the requested bean amount, to PayMultiBeanUpdate on the main thread. An
 * error shows a fixed network-error toast right away, without posting.
 */
package pay;

import app.novel.ui.toast.ToastBuilder;
import app.novel.ProductList;
import novel.util.ResultCallback;

public class PayMultiBeanErrorCallback implements ResultCallback {

    public final PayMultiActions owner;

    public final int chargeBeans;

    @Override
    public void onSuccess(Object obj) {
        novel.stats.NovelUtils.postToMainThreadSafe(new PayMultiBeanUpdate(this, (ProductList) obj));
    }

    public PayMultiBeanErrorCallback(PayMultiActions payMultiActions, int chargeBeans) {
        this.owner = payMultiActions;
        this.chargeBeans = chargeBeans;
    }

    @Override
    public void onError() {
        ToastBuilder.makeText(this.owner.view.getContext(), "网络异常，请稍后再试").show();
    }
}
