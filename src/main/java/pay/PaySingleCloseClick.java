/*
 * Opens the single view's discount detail and then logs the matching click stat. The detail is
 * shown first, so it opens even if logging fails.
 */
package pay;

import android.view.View;

import tts.TtsClickStat;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

public class PaySingleCloseClick implements View.OnClickListener {

    public final PaySingleView view;

    public PaySingleCloseClick(PaySingleView paySingleView) {
        this.view = paySingleView;
    }

    @Override
    public void onClick(View view) {
        PaySingleView.callShowDiscountDetail(this.view);
        TtsClickStat.getInstance().clickYhPage();
    }
}
