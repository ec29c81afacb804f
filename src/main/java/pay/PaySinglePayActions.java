/*
 * Carries out the pay-preview actions for the single-chapter view. onPay requests the balance for
 * the current chapter, sending its auto-buy state as mode 1 or 0, and PaySingleBuyCallback brings
 * the result back. onBeanPay fetches bean products through BeanProductTask and
 * PaySingleBeanErrorCallback. The three count-based actions do nothing for this view.
 */
package pay;

import android.text.TextUtils;

import account.NovelUtils;
import app.pay.PayManager;
import novel.common.core.ui.reader.widget.preview.PayPreviewActions;
import app.novel.task.BeanProductTask;
import novel.util.BaseTask;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

public class PaySinglePayActions implements PayPreviewActions {

    public final PaySingleView view;

    @Override
    public void onPay() {
        // With no chapter, no request is made.
        if (PaySingleView.getChapter(this.view) != null) {
            String cid = NovelUtils.getJsonField(PaySingleView.getChapter(this.view).extraInfo, "cid");
            // The cid comes from extraInfo first and falls back to range only when it is
            // empty.
            if (TextUtils.isEmpty(cid) && PaySingleView.getChapter(this.view).range != null) {
                cid = PaySingleView.getChapter(this.view).range.cid;
            }

            PayManager.getInstance()
                    .requestBalance(this.view.getContext(), PaySingleView.getBookId(this.view), cid, PaySingleView.isAutoBuy(this.view) ? 1 : 0, new PaySingleBuyCallback(this));
        }
    }

    @Override
    public void onBeanPay() {
        // The buy info must be non-null. Its totalPrice is the default amount, replaced by the
        // preview's pay amount only in half-buy mode when that amount is nonzero. For example,
        // totalPrice 300 with a half-buy amount of 100 gives 100; an amount of 0 keeps 300.
        int beans = PaySingleView.getBuyInfo(this.view).totalPrice;
        if (PaySingleView.getPayPreviewView(this.view) != null && PaySingleView.getPayPreviewView(this.view).isHalfBuyMode
                && PaySingleView.getPayPreviewView(this.view).getPayAmount() != 0) {
            beans = PaySingleView.getPayPreviewView(this.view).getPayAmount();
        }

        BaseTask tsk = new BeanProductTask(beans);
        tsk.callback = new PaySingleBeanErrorCallback(this, beans);
        tsk.executeAsync();
    }

    public PaySinglePayActions(PaySingleView paySingleView) {
        this.view = paySingleView;
    }

    @Override
    public void onMultiBuy(int v) {
    }

    @Override
    public void onBeanSubmit(int v) {
    }

    @Override
    public void onPayFailed(int v) {
    }
}
