/*
 * Applies a bean product list on the main thread. It stores the list in the single view's preview
 * view as half-buy data and rebinds the half-buy list with the bean amount held by the callback.
 * Nothing changes when the list is null or the view has no preview view.
 */
package pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

import pay.preview.PayPreviewView;
import app.novel.ProductList;

public class PaySingleBeanUpdate implements Runnable {

    public final PaySingleBeanErrorCallback callback;

    public final ProductList productList;

    @Override
    public void run() {
        if (this.productList != null && PaySingleView.getPayPreviewView(this.callback.owner.view) != null) {
            PayPreviewView previewView = PaySingleView.getPayPreviewView(this.callback.owner.view);
            ProductList productList = this.productList;
            previewView.halfBuyData = productList;
            previewView.bindHalfBuyList(this.callback.chargeBeans);
        }
    }

    public PaySingleBeanUpdate(PaySingleBeanErrorCallback paySingleBeanErrorCallback, ProductList productList) {
        this.callback = paySingleBeanErrorCallback;
        this.productList = productList;
    }
}
