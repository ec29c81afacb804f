/*
 * Reacts to each edit of the chapter-count input on the multi view. It first shows "--" as the
 * price, then checks the text against the remaining chapter count from the download buy info. A
 * count from 1 to that limit becomes the selected count and goes to the view callback's
 * onPayFailed; in PayMultiActions that requests the buy info whose result later sets the price.
 * Any other input resets the selected and pending counts to 0, clears the price, hides the coupon
 * tip and disables submit.
 */
package pay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayMultiInputWatcher implements TextWatcher {

    public final PayMultiView view;

    public PayMultiInputWatcher(PayMultiView payMultiView) {
        this.view = payMultiView;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The catch handles NumberFormatException from parseInt, for example text too large for an
        // int such as "99999999999", and any other failure in the same way: counts 0, empty price,
        // submit disabled.
        try {
            PayMultiView.applyPriceText(this.view, "--");
            // Without purchase info, or with 0 remaining chapters, nothing can be bought, so any
            // text gets the reset and the method returns early.
            if (charSequence == null || PayMultiView.getDownloadBuyInfo(this.view) == null || PayMultiView.getDownloadBuyInfo(this.view).remainChapterCount <= 0) {
                PayMultiView.setSelectedCount(this.view, 0);
                PayMultiView.setPendingCount(this.view, PayMultiView.getSelectedCount(this.view));
                PayMultiView.applyPriceText(this.view, "");
                if (PayMultiView.getSubmitButton(this.view) != null) {
                    PayMultiView.doHideCouponTip(this.view);
                    PayMultiView.getSubmitButton(this.view).setEnabled(false);
                }
                return;
            }
            int remainChapterCount = PayMultiView.getDownloadBuyInfo(this.view).remainChapterCount;
            if (!TextUtils.isEmpty(charSequence.toString())) {
                int parseInt = Integer.parseInt(charSequence.toString());
                // With 10 chapters remaining, "0" or "15" resets the count to 0 and "7" selects 7.
                if (parseInt <= 0 || parseInt > remainChapterCount) {
                    PayMultiView.setSelectedCount(this.view, 0);
                    PayMultiView.setPendingCount(this.view, PayMultiView.getSelectedCount(this.view));
                    PayMultiView.doHideCouponTip(this.view);
                    PayMultiView.applyPriceText(this.view, "");
                    if (PayMultiView.getSubmitButton(this.view) != null) {
                        PayMultiView.getSubmitButton(this.view).setEnabled(false);
                    }
                } else if (PayMultiView.getCallback(this.view) != null) {
                    PayMultiView.setSelectedCount(this.view, parseInt);
                    PayMultiView.getCallback(this.view).onPayFailed(parseInt);
                    if (PayMultiView.getSubmitButton(this.view) != null) {
                        PayMultiView.getSubmitButton(this.view).setEnabled(false);
                    }
                    PayMultiView.setPendingCount(this.view, PayMultiView.getSelectedCount(this.view));
                }
                // This runs after the branch above, so "15" with 10 remaining first resets the
                // counts and then calls doSetMaxChapters with 10.
                if (parseInt > remainChapterCount) {
                    PayMultiView.doSetMaxChapters(this.view, remainChapterCount);
                }
            } else {
                PayMultiView.setSelectedCount(this.view, 0);
                PayMultiView.setPendingCount(this.view, PayMultiView.getSelectedCount(this.view));
                PayMultiView.applyPriceText(this.view, "");
                if (PayMultiView.getSubmitButton(this.view) != null) {
                    PayMultiView.doHideCouponTip(this.view);
                    PayMultiView.getSubmitButton(this.view).setEnabled(false);
                }
                if (PayMultiView.getHintTitle(this.view) != null) {
                    // INVISIBLE, so the hint keeps its space in the layout.
                    PayMultiView.getHintTitle(this.view).setVisibility(View.INVISIBLE);
                }
                PayMultiView.hideHintContainer(this.view);
            }
        } catch (Exception e) {
            PayMultiView.setSelectedCount(this.view, 0);
            PayMultiView.setPendingCount(this.view, PayMultiView.getSelectedCount(this.view));
            PayMultiView.applyPriceText(this.view, "");
            if (PayMultiView.getSubmitButton(this.view) != null) {
                PayMultiView.doHideCouponTip(this.view);
                PayMultiView.getSubmitButton(this.view).setEnabled(false);
            }
        }
    }
}
