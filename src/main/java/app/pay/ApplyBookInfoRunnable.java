/*
 * Runs on the main thread after a product list loads. It hides the loading view, then stores the
 * list on the pay view and shows it at the index the BuyCallback was created with.
 */
package app.pay;

import android.view.View;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import app.novel.ProductList;
import pay.preview.PayPreviewView;

public class ApplyBookInfoRunnable implements Runnable {

    public final BuyCallback owner;
    public final ProductList info;

    public ApplyBookInfoRunnable(BuyCallback buyCallback, ProductList info) {
        this.owner = buyCallback;
        this.info = info;
    }

    @Override
    public void run() {
        PayPreviewManager.getLoadingView(owner.manager).setVisibility(View.GONE);
        // A null list or a missing pay view leaves the panel without products, but the loading
        // view is hidden either way.
        if (info != null && PayPreviewManager.getPayView(owner.manager) != null) {
            PayPreviewView payView = PayPreviewManager.getPayView(owner.manager);
            payView.productList = info;
            payView.showProductList(owner.index);
        }
    }
}
