/*
 * Purchase callback for the pay preview view, reached through a PayButtonClickListener. On a
 * status it plays the result and coin animations, then either refreshes the chapter selector or
 * dismisses the view. Failures show a buy-failed toast, and results are ignored.
 */
package app.pay;

import app.novel.browser2.NovelAppHelper;
import app.purchase.PayResponse;
import com.example.novelaarmerge.R;
import pay.preview.PayPreviewView;
import app.novel.ui.toast.ToastBuilder;

public class PayPreviewDelegate implements PayCallback {
    public final PayButtonClickListener listener;

    public PayPreviewDelegate(PayButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStatus(int status) {
        if (PayPreviewView.getResultView(this.listener.payView) != null) {
            // Batch mode plays the batch animation on the result view; otherwise the
            // single-chapter animation plays.
            PayPreviewView.getResultView(this.listener.payView).startAnimation(PayPreviewView.isBatchMode(this.listener.payView) ? PayPreviewView.getBatchAnimation(this.listener.payView) : PayPreviewView.getSingleAnimation(this.listener.payView));
        }
        if (PayPreviewView.getCoinView(this.listener.payView) != null) {
            PayPreviewView.getCoinView(this.listener.payView).startAnimation(PayPreviewView.getCoinAnimation(this.listener.payView));
        }
        // When the bought count is at or above the total, retryPurchase is called with the view's
        // purchase info.
        if (PayPreviewView.getBoughtCount(this.listener.payView) >= PayPreviewView.getTotalCount(this.listener.payView)) {
            PayManager.getInstance().retryPurchase(PayPreviewView.getPurchaseInfo(this.listener.payView));
        }
        // Only batch mode with chapters still unbought keeps the view open, as with 3 of 10
        // bought. Otherwise the view is dismissed, including at 10 of 10.
        if (PayPreviewView.isBatchMode(this.listener.payView) && PayPreviewView.getBoughtCount(this.listener.payView) < PayPreviewView.getTotalCount(this.listener.payView)) {
            if (PayPreviewView.getChapterSelector(this.listener.payView) != null) {
                PayPreviewView.getChapterSelector(this.listener.payView).refresh();
            }
        } else {
            this.listener.payView.dismiss();
        }
    }

    @Override
    public void onFailure() {
        ToastBuilder.fromResource(NovelAppHelper.getContext(), R.string.novel_pay_preview_buy_failed).show(false);
    }

    @Override
    public void onResult(PayResponse payResponse) {
    }
}
