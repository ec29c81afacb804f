/*
 * Applies the buy info for a chosen chapter count on the main thread. When the info and the
 * preview view both exist, it stores the info on the multi view and refreshes the view from it. It
 * writes needPayText as the price only while a nonzero count is selected, so a count cleared to 0
 * in the meantime keeps its empty price.
 */
package pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

import app.purchase.BuyInfo;

public class PayMultiBuyResult implements Runnable {

    public final PayMultiPayCallback callback;

    public final BuyInfo buyInfo;

    public PayMultiBuyResult(PayMultiPayCallback payMultiPayCallback, BuyInfo buyInfo) {
        this.callback = payMultiPayCallback;
        this.buyInfo = buyInfo;
    }

    @Override
    public void run() {
        if (this.buyInfo != null && PayMultiView.getPayPreviewView(this.callback.owner.view) != null) {
            PayMultiView.setBuyInfo(this.callback.owner.view, this.buyInfo);
            PayMultiView.doUpdateBuyInfo(this.callback.owner.view);
            if (!(PayMultiView.getSelectedCount(this.callback.owner.view) == 0)) {
                PayMultiView.applyPriceText(this.callback.owner.view, this.buyInfo.needPayText);
            }
        }
    }
}
