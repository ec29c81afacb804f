/*
 * Checks the chapter count typed into the pay preview and keeps the price, discount and buy button
 * in step with it. Only onTextChanged does work. A count from 1 to the chapter data's maxCount
 * goes to the chapter selector and triggers a price request. Empty text, out-of-range numbers,
 * missing data and parse errors reset the selection and price. Each branch that touches the buy
 * button disables it before updateBuyButton refreshes it.
 */
package app.pay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import pay.preview.PayPreviewView;

public class ChapterCountTextWatcher implements TextWatcher {
    public final PayPreviewView view;

    public ChapterCountTextWatcher(PayPreviewView view) {
        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence chars, int first, int oldLen, int newLen) {
        try {
            // The price first shows "--", so each branch starts from a placeholder until a price
            // is set or requested.
            PayPreviewView.setPriceText(this.view, "--");
            if (chars != null && PayPreviewView.getChapterData(this.view) != null && PayPreviewView.getChapterData(this.view).maxCount > 0) {
                int real_count = PayPreviewView.getChapterData(this.view).maxCount;
                if (!TextUtils.isEmpty(chars.toString())) {
                    // Non-numeric or overflowing text makes parseInt throw NumberFormatException,
                    // and the catch below turns that into the same reset as bad data.
                    int c = Integer.parseInt(chars.toString());
                    // Example: with maxCount 50, typing 0 or 60 resets, while typing 12 selects 12
                    // chapters.
                    if (c <= 0 || c > real_count) {
                        PayPreviewView.setSelectedCount(this.view, 0);
                        PayPreviewView.resetPrice(this.view, PayPreviewView.getInputCount(this.view));
                        PayPreviewView.setDiscountText(this.view, "");
                        PayPreviewView.clearPrice(this.view);
                        PayPreviewView.clearSelection(this.view);
                        if (PayPreviewView.getBuyButton(this.view) != null) {
                            PayPreviewView.getBuyButton(this.view).setEnabled(false);
                            PayPreviewView.updateBuyButton(this.view);
                        }
                    } else if (PayPreviewView.getChapterSelector(this.view) != null) {
                        PayPreviewView.setSelectedCount(this.view, c);
                        PayPreviewView.getChapterSelector(this.view).selectCount(c);
                        if (PayPreviewView.getBuyButton(this.view) != null) {
                            PayPreviewView.getBuyButton(this.view).setEnabled(false);
                            PayPreviewView.updateBuyButton(this.view);
                        }
                        // The price is requested for getInputCount rather than c, so this relies
                        // on the input count matching the typed value.
                        PayPreviewView.requestPrice(this.view, PayPreviewView.getInputCount(this.view));
                    }
                    // A count above the maximum is replaced with maxCount, so 60 becomes 50, after
                    // the reset above has already run.
                    if (c > real_count) {
                        PayPreviewView.setInputCount(this.view, real_count);
                        return;
                    }
                    return;
                }
                PayPreviewView.setSelectedCount(this.view, 0);
                PayPreviewView.resetPrice(this.view, PayPreviewView.getInputCount(this.view));
                PayPreviewView.setDiscountText(this.view, "");
                PayPreviewView.clearPrice(this.view);
                if (PayPreviewView.getBuyButton(this.view) != null) {
                    PayPreviewView.clearSelection(this.view);
                    PayPreviewView.getBuyButton(this.view).setEnabled(false);
                    PayPreviewView.updateBuyButton(this.view);
                }
                // An empty field also hides the hint; INVISIBLE keeps the hint's space in the
                // layout.
                if (PayPreviewView.getHintView(this.view) != null) {
                    PayPreviewView.getHintView(this.view).setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            }
            // Reached when the text is null, the chapter data is missing or maxCount is not
            // positive.
            PayPreviewView.setSelectedCount(this.view, 0);
            PayPreviewView.resetPrice(this.view, PayPreviewView.getInputCount(this.view));
            PayPreviewView.setDiscountText(this.view, "");
            PayPreviewView.clearPrice(this.view);
            if (PayPreviewView.getBuyButton(this.view) != null) {
                PayPreviewView.clearSelection(this.view);
                PayPreviewView.getBuyButton(this.view).setEnabled(false);
                PayPreviewView.updateBuyButton(this.view);
            }
        } catch (Exception e) {
            // Any exception, including a parse failure, leaves the view in the reset state with
            // nothing selected.
            PayPreviewView.setSelectedCount(this.view, 0);
            PayPreviewView.resetPrice(this.view, PayPreviewView.getInputCount(this.view));
            PayPreviewView.setDiscountText(this.view, "");
            PayPreviewView.clearPrice(this.view);
            if (PayPreviewView.getBuyButton(this.view) != null) {
                PayPreviewView.clearSelection(this.view);
                PayPreviewView.getBuyButton(this.view).setEnabled(false);
                PayPreviewView.updateBuyButton(this.view);
            }
        }
    }

    /**
     * Only onTextChanged reacts; the other two callbacks are required by TextWatcher and do
     * nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
