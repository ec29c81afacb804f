/*
 * Shows the discount panel for the multi view. The discount comes from the selected chapter when
 * there is one, otherwise from the view's buy info. So a selected chapter with no discount gives
 * null and the click does nothing, even when the buy info has a discount. When a discount is
 * found, it is wrapped in a PayContent, the echo flag is set, the panel is shown and a
 * multi-purchase click is logged.
 */
package pay;

import android.view.View;

import app.purchase.ChapterContent;
import app.purchase.DiscountInfo;
import tts.TtsClickStat;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayMultiSubmitClick implements View.OnClickListener {

    public final PayMultiView view;

    public PayMultiSubmitClick(PayMultiView payMultiView) {
        this.view = payMultiView;
    }

    @Override
    public void onClick(View view) {
        DiscountInfo discountInfo = null;
        if (PayMultiView.getSelectedChapter(this.view) != null) {
            discountInfo = PayMultiView.getSelectedChapter(this.view).discount;
        } else if (PayMultiView.getBuyInfo(this.view) != null) {
            discountInfo = PayMultiView.getBuyInfo(this.view).discount;
        }
        if (discountInfo != null) {
            ChapterContent.PayContent payContent = new ChapterContent.PayContent();
            payContent.discountInfo = discountInfo;
            PayMultiView.echoFlag(this.view, true);
            PayMultiView.doShowDiscount(this.view, payContent);
            TtsClickStat.getInstance().clickMultiPurchase();
        }
    }
}
