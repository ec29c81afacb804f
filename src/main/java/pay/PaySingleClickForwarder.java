/*
 * Passes each click, with the clicked view, to the single view's buy-more listener. It does
 * nothing while that listener is null.
 */
package pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

public class PaySingleClickForwarder implements View.OnClickListener {

    public final PaySingleView view;

    public PaySingleClickForwarder(PaySingleView paySingleView) {
        this.view = paySingleView;
    }

    @Override
    public void onClick(View view) {
        if (PaySingleView.getBuyMoreListener(this.view) != null) {
            PaySingleView.getBuyMoreListener(this.view).onClick(view);
        }
    }
}
