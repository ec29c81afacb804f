/*
 * Passes purchase events from PayManager back to the pay preview manager. Status codes and
 * failures are forwarded directly, and a result picks its next step from the preview's payType.
 */
package app.pay;

import app.purchase.PayResponse;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

public class PayPreviewCallback implements PayCallback {
    public final PayPreviewManager manager;

    public PayPreviewCallback(PayPreviewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStatus(int status) {
        PayPreviewManager.onBuyStatus(this.manager, status);
    }

    @Override
    public void onResult(PayResponse payResponse) {
        if (PayPreviewManager.getPreviewInfo(this.manager) != null) {
            // payType 1 requests book info for the gid. Any other type sets payMode 3 with the
            // current chapter and calls showHalfBuy with "chapter_purchase". Without preview info
            // the result is ignored.
            if (PayPreviewManager.getPreviewInfo(this.manager).payType == 1) {
                PayManager.getInstance().requestBookInfo(null, PayPreviewManager.getGid(this.manager));
            } else {
                PayManager.getInstance().payMode = 3;
                PayManager.getInstance().setChapterInfo(PayPreviewManager.getChapter(this.manager), "", PayPreviewManager.getGid(this.manager));
                PayPreviewManager.showHalfBuy(this.manager, false, "chapter_purchase");
            }
        }
    }

    @Override
    public void onFailure() {
        PayPreviewManager.onBuyFailed(this.manager);
    }
}
