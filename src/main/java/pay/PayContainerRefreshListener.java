package pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;
import tts.TtsClickStat;

/**
 * Switches the container to multi-chapter mode and fills the multi view from the container's
 * cached book, price, discount, balance and VIP data.
 */
public class PayContainerRefreshListener implements View.OnClickListener {
    public final PayContainerView view;

    public PayContainerRefreshListener(PayContainerView payContainerView) {
        this.view = payContainerView;
    }

    @Override
    public void onClick(View v) {
        // The mode switch happens before the data is set.
        PayContainerView.showMultiMode(this.view);
        PayContainerView.getMultiView(this.view).setBookInfo(PayContainerView.getBookInfo(this.view), PayContainerView.getChapterId(this.view));
        PayContainerView.getMultiView(this.view).setPayOptions(PayContainerView.getPriceInfo(this.view), PayContainerView.getDiscountInfo(this.view), PayContainerView.getBalanceInfo(this.view), PayContainerView.getVipInfo(this.view));
        TtsClickStat.getInstance().showMultiPurchase();
    }
}
