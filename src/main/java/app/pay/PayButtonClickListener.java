/*
 * Routes clicks in the pay window to PayPreviewView by comparing the clicked view against its
 * children. Six views map to cell indexes 0 through 5 for onCellClick. The cell 4 layout opens
 * charging under a throttle and logs the click. The cell 4 VIP text starts a novel purchase of the
 * selected product through PayManager and logs its product id.
 */
package app.pay;

import android.view.View;

import novel.ui.NovelUtils;
import pay.preview.PayPreviewView;
import text.StringUtils;

/**
 * 支付窗口按钮点击事件监听器
 */
public class PayButtonClickListener implements View.OnClickListener {
    public final PayPreviewView payView;

    public PayButtonClickListener(PayPreviewView payView) {
        this.payView = payView;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference in this order; a view that matches none of them does
        // nothing.
        if (v == PayPreviewView.getCell2SelfVipTextView(payView)) {
            PayPreviewView.onCellClick(payView, 0);
        } else if (v == PayPreviewView.getCell2TagIconView(payView)) {
            PayPreviewView.onCellClick(payView, 1);
        } else if (v == PayPreviewView.getCell3TextContainer(payView)) {
            PayPreviewView.onCellClick(payView, 2);
        } else if (v == PayPreviewView.getCell3SelfContainer(payView)) {
            PayPreviewView.onCellClick(payView, 3);
        } else if (v == PayPreviewView.getCell3SelfVipTextView(payView)) {
            PayPreviewView.onCellClick(payView, 4);
        } else if (v == PayPreviewView.getCell3TagIconView(payView)) {
            PayPreviewView.onCellClick(payView, 5);
        } else if (v == PayPreviewView.getCell4Layout(payView)) {
            // 处理充值功能
            if (NovelUtils.isThrottled(500L)) {
                return;
            }
            PayPreviewView.onCell4Click(payView);
            PayStatistics.logChargeHalfEvent("click", PayPreviewView.getStatSource(payView), "charge_attention");
        } else if (v == PayPreviewView.getCell4SelfVipText(payView)) {
            // 处理充值功能
            if (PayPreviewView.getSelectedProduct(payView) == null) {
                return;
            }
            // The amount string goes through Float.parseFloat, so "6.00" becomes 6.0f, while a
            // non-numeric amount throws NumberFormatException before the purchase starts.
            PayManager.getInstance().buyNovel(PayPreviewView.getSelectedProduct(payView).productId,
                    PayPreviewView.getSelectedProduct(payView).coin,
                    Float.parseFloat(PayPreviewView.getSelectedProduct(payView).amount), "novel", new PayPreviewDelegate(this));
            // The logged label is charge_purchase_ plus the product id, e.g. charge_purchase_p1.
            PayStatistics.logChargeHalfEvent("click", PayPreviewView.getStatSource(payView), StringUtils.newBuilder("charge_purchase_")
                    .append(PayPreviewView.getSelectedProduct(payView).productId).toString());
        }

    }
}
