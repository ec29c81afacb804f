package pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;
import tts.TtsClickStat;

/**
 * Switches the container to multi-chapter mode and fills the multi view from the container's
 * anchor, chapter and book id; the multi view then asks for its batch buy info.
 */
public class PayContainerRefreshListener implements View.OnClickListener {
    public final PayContainerView view;

    public PayContainerRefreshListener(PayContainerView payContainerView) {
        this.view = payContainerView;
    }

    @Override
    public void onClick(View v) {
        // The mode switch happens before the data is set.
        PayContainerView.showMultiPage(this.view);
        PayContainerView.getMultiView(this.view).bind(PayContainerView.getAnchorView(this.view), PayContainerView.getChapter(this.view), null, PayContainerView.getGid(this.view));
        TtsClickStat.getInstance().showMultiPurchase();
    }
}
