/*
 * Posted by PayMultiBeanCallback on error. It shows a fixed network-error toast in the context of
 * the owning multi view.
 */
package pay;

import app.novel.ui.toast.ToastBuilder;

public class PayMultiNetErrorToast implements Runnable {

    public final PayMultiBeanCallback callback;

    public PayMultiNetErrorToast(PayMultiBeanCallback payMultiBeanCallback) {
        this.callback = payMultiBeanCallback;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(this.callback.owner.view.getContext(), "网络异常，请稍后再试").show();
    }
}
