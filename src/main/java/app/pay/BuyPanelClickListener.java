/*
 * Handles clicks in the pay preview panel. The five option views select plan indexes 0 to 4, and
 * the buy button starts a purchase. The chapter count comes from the selected plan when there is
 * one, otherwise from a positive typed count. The luck-book flag is read from the plan in the
 * first case and from the book info in the second.
 */
package app.pay;

import android.text.TextUtils;
import android.view.View;

import app.novel.act.BroadcastSender;
import pay.preview.ChapterSelector;
import pay.preview.PayPreviewView;

public class BuyPanelClickListener implements View.OnClickListener {
    public final PayPreviewView view;

    public BuyPanelClickListener(PayPreviewView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (v == PayPreviewView.getFirstOption(this.view)) {
            PayPreviewView.selectOption(this.view, 0);
        } else if (v == PayPreviewView.getSecondOption(this.view)) {
            PayPreviewView.selectOption(this.view, 1);
        } else if (v == PayPreviewView.getThirdOption(this.view)) {
            PayPreviewView.selectOption(this.view, 2);
        } else if (v == PayPreviewView.getFourthOption(this.view)) {
            PayPreviewView.selectOption(this.view, 3);
        } else if (v == PayPreviewView.getFifthOption(this.view)) {
            PayPreviewView.selectOption(this.view, 4);
        } else if (v == PayPreviewView.getBuyButton(this.view)) {
            // -1 means no count, and then neither buy method is called. The broadcast,
            // onBuyClicked and the statistics event still run either way.
            int count = -1;
            boolean isLuckBook = false;
            if (PayPreviewView.getSelectedPlan(this.view) != null) {
                count = PayPreviewView.getSelectedPlan(this.view).chapterCount;
                isLuckBook = PayPreviewView.getSelectedPlan(this.view).luckBook == 1;
            } else if (PayPreviewView.getInputCount(this.view) > 0) {
                isLuckBook = PayPreviewView.getBookInfo(this.view) != null && PayPreviewView.getBookInfo(this.view).luckFlag == 1;
                count = PayPreviewView.getInputCount(this.view);
            }
            BroadcastSender.send(PayPreviewView.getHostContext(this.view));
            if (count > 0) {
                ChapterSelector selector = PayPreviewView.getChapterSelector(this.view);
                if (isLuckBook) {
                    selector.buyLuckChapters(count);
                } else {
                    selector.buyChapters(count);
                }
            }
            PayPreviewView.onBuyClicked(this.view);
            // The event label comes from comparing the button's text with two fixed strings; any
            // other text logs an empty label.
            PayStatistics.logMultiPurchaseEvent("click", TextUtils.equals(PayPreviewView.getBuyButton(this.view).getText(), "购买所选章节") ? "buy_chapters" : TextUtils.equals(PayPreviewView.getBuyButton(this.view).getText(), "充值并购买") ? "charge_buy" : "");
        }
    }
}
