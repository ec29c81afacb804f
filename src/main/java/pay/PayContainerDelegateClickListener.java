/*
 * Forwards clicks to the click listener stored in the pay container, passing the clicked view
 * unchanged. When no listener is set, the click is ignored.
 */
package pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;

public class PayContainerDelegateClickListener implements View.OnClickListener {
    public final PayContainerView view;

    public PayContainerDelegateClickListener(PayContainerView payContainerView) {
        this.view = payContainerView;
    }

    @Override
    public void onClick(View v) {
        if (PayContainerView.getClickListener(this.view) != null) {
            PayContainerView.getClickListener(this.view).onClick(v);
        }
    }
}
