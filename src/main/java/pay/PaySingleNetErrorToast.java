/*
 * Posted by PayMultiPayCallback on error. It shows a fixed network-error toast in the context of
 * that callback's multi view.
 */
package pay;

import app.novel.ui.toast.ToastBuilder;

public class PaySingleNetErrorToast implements Runnable {

    public final PayMultiPayCallback callback;

    public PaySingleNetErrorToast(PayMultiPayCallback payMultiPayCallback) {
        this.callback = payMultiPayCallback;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(this.callback.owner.view.getContext(), "网络异常，请稍后再试").show();
    }
}
