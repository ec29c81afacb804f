/*
 * Passes each click, with the clicked view, to the multi view's back click listener. It does
 * nothing while that listener is null.
 */
package pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayMultiClickForwarder implements View.OnClickListener {

    public final PayMultiView view;

    public PayMultiClickForwarder(PayMultiView payMultiView) {
        this.view = payMultiView;
    }

    @Override
    public void onClick(View view) {
        if (PayMultiView.getBackClickListener(this.view) != null) {
            PayMultiView.getBackClickListener(this.view).onClick(view);
        }
    }
}
