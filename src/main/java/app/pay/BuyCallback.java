/*
 * Receives the product-list request result and moves both outcomes onto the main thread. Success
 * hands the list and the stored index to ApplyBookInfoRunnable. Failure marks the loading view
 * failed and shows a network error toast.
 */
package app.pay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import app.novel.ProductList;
import novel.util.ResultCallback;
import app.novel.ui.toast.ToastBuilder;
import novel.stats.NovelUtils;

public class BuyCallback implements ResultCallback {

    /**
     * Passed unchanged to showProductList once the list arrives.
     */
    public final int index;
    public final PayPreviewManager manager;

    public BuyCallback(PayPreviewManager payPreviewManager, int i) {
        this.manager = payPreviewManager;
        this.index = i;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast without a check, so it must be a ProductList or null; the runnable
        // skips a null list.
        ProductList buyInfo = (ProductList) result;
        NovelUtils.postToMainThreadSafe(new ApplyBookInfoRunnable(this, buyInfo));
    }

    @Override
    public void onFailure() {
        // Failure touches views, so it is posted to the main thread like the success.
        NovelUtils.postToMainThreadSafe(new Runnable() {
            @Override
            public void run() {
                // The loading view may be absent, so it is checked before being marked failed; the
                // toast shows regardless.
                if (PayPreviewManager.getLoadingView(manager) != null) {
                    PayPreviewManager.getLoadingView(manager).onLoadFailed();
                }
                ToastBuilder.make(PayPreviewManager.getContext(manager), "网络异常，请稍后再试").show();
            }
        });
    }
}
