/*
 * Main-thread success step for a PayDataCallback. It hides the loading view, then, when a BuyInfo
 * arrived and the pay view exists, stores it on the view and resets the view.
 */
package app.pay;

import android.view.View;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import app.purchase.BuyInfo;
import pay.preview.PayPreviewView;
import novel.sdk.reader.ui.widget.preview.core.PayPreviewType;

public class SetPayResultRunnable implements Runnable {

    public final PayDataCallback presenter;
    public final BuyInfo result;

    public SetPayResultRunnable(PayDataCallback presenter, BuyInfo result) {
        this.presenter = presenter;
        this.result = result;
    }

    @Override
    public void run() {
        // The loading view is hidden even when nothing is applied afterwards.
        PayPreviewManager.getLoadingView(presenter.manager).setVisibility(View.GONE);
        if (result != null && PayPreviewManager.getPayView(presenter.manager) != null) {
            PayPreviewView payView = PayPreviewManager.getPayView(presenter.manager);
            BuyInfo info = result;
            PayPreviewType type = PayPreviewType.MUTIBUY;
            payView.buyInfo = info;
            if (info != null) {
                payView.resetViews();
                // With selectedIndex 0, updatePrice is skipped; any other index receives
                // info.price.
                if (payView.selectedIndex != 0) {
                    payView.updatePrice(info.price);
                }
            }
        }
    }
}
