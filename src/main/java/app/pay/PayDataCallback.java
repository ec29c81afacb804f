/*
 * Result callback that moves both outcomes onto the main thread. Success posts
 * SetPayResultRunnable with the result cast to BuyInfo, failure posts NetworkErrorToastRunnable,
 * and both runnables receive this callback.
 */
package app.pay;

import app.purchase.BuyInfo;
import novel.stats.NovelUtils;
import novel.util.ResultCallback;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

public class PayDataCallback implements ResultCallback {


    public final PayPreviewManager manager;

    public PayDataCallback(PayPreviewManager payManager) {
        manager = payManager;
    }

    @Override
    public void onSuccess(Object result) {
        // A result that is not a BuyInfo throws ClassCastException here, on the calling thread.
        BuyInfo info = (BuyInfo)result;
        NovelUtils.postToMainThreadSafe(new SetPayResultRunnable(this, info));
    }

    @Override
    public void onFailure() {
        NovelUtils.postToMainThreadSafe(new NetworkErrorToastRunnable(this));
    }

}
