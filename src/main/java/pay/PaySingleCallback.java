/*
 * Relays payment outcomes to the single-chapter view. Status codes are passed straight through. A
 * result sets PayManager's payMode to 3, records the view's chapter and book id, then opens the
 * pay preview without its first flag. A failure triggers the view's buy-failed handling.
 */
package pay;

import app.purchase.PayResponse;
import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;
import app.pay.PayCallback;
import app.pay.PayManager;

public class PaySingleCallback implements PayCallback {
    public final PaySingleView view;

    public PaySingleCallback(PaySingleView paySingleView) {
        this.view = paySingleView;
    }

    @Override
    public void onStatus(int statusCode) {
        PaySingleView.notifyPayStatus(this.view, statusCode);
    }

    @Override
    public void onResult(PayResponse response) {
        PayManager.getInstance().payMode = 3;
        PayManager.getInstance().setChapterInfo(PaySingleView.getChapter(this.view), "", PaySingleView.getBookId(this.view));
        PaySingleView.callShowPayPreview(this.view, false, "chapter_purchase");
    }

    @Override
    public void onFailure() {
        PaySingleView.callPostBuyFailed(this.view);
    }
}
