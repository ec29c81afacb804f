/*
 * Carries out the pay-preview actions for the multi-chapter view. Each action reads the view's
 * chapter, book id or purchase info and hands a request to the PayManager singleton or to a
 * BeanProductTask. It passes along a callback object from this package, which posts the result
 * back to the main thread, where it updates the same view. Most actions find the chapter id the
 * same way: the "cid" field of the chapter's extraInfo, or the range cid when that field is empty.
 */
package pay;

import android.text.TextUtils;

import account.NovelUtils;
import app.pay.PayManager;
import reader.model.Chapter;
import novel.common.core.ui.reader.widget.preview.PayPreviewActions;
import app.novel.task.BeanProductTask;
import novel.util.BaseTask;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayMultiActions implements PayPreviewActions {

    public final PayMultiView view;

    /**
     * Requests the balance with mode 0. PayMultiBeanCallback passes the result to
     * PayMultiPurchaseSuccess, which stores it on the view as the download buy info.
     */
    @Override
    public void onPay() {
        String cid = NovelUtils.getJsonField(PayMultiView.getChapter(this.view).extraInfo, "cid");
        if (TextUtils.isEmpty(cid) && PayMultiView.getChapter(this.view).range != null) {
            cid = PayMultiView.getChapter(this.view).range.cid;
        }
        PayManager.getInstance().requestBalance(this.view.getContext(), PayMultiView.getBookId(this.view), cid, 0, new PayMultiBeanCallback(this));
    }

    /**
     * The view's needed charge beans win when positive, otherwise the download buy info's
     * chargeBeans is used. For example, 500 in the info and 120 needed gives 120, while 0 needed
     * gives 500. The same amount goes into the error callback so that the returned product list is
     * bound with it.
     */
    @Override
    public void onBeanPay() {
        int render = PayMultiView.getDownloadBuyInfo(this.view).chargeBeans;
        int getChargeBeans = this.view.getNeedChargeBeans();
        if (getChargeBeans > 0) {
            render = getChargeBeans;
        }
        BaseTask task = new BeanProductTask(render);
        task.callback = new PayMultiBeanErrorCallback(this, render);
        task.executeAsync();
    }

    /**
     * Stores the purchase context on the PayManager singleton before the half-buy panel opens:
     * payMode 1, scope "chapter", the book id, the chapter and index. Nothing is stored or shown
     * when the view has no chapter.
     */
    @Override
    public void onMultiBuy(int index) {
        PayMultiView.doSetAutobuyUpdateFlag(this.view, "all");
        if (PayMultiView.getChapter(this.view) != null) {
            String cid = NovelUtils.getJsonField(PayMultiView.getChapter(this.view).extraInfo, "cid");
            if (TextUtils.isEmpty(cid) && PayMultiView.getChapter(this.view).range != null) {
                cid = PayMultiView.getChapter(this.view).range.cid;
            }
            PayManager.getInstance().payMode = 1;
            PayManager payManager = PayManager.getInstance();
            Chapter chapter = PayMultiView.getChapter(this.view);
            long bookId = PayMultiView.getBookId(this.view);
            payManager.chapter = chapter;
            payManager.scope = "chapter";
            payManager.bookId = bookId;
            payManager.chapterIndex = index;
            PayMultiView.showHalfBuy(this.view, false, "multi_purchase");
        }
    }

    /**
     * Passes index unchanged to PayManager.buyChapters with the resolved cid, the chapter and mode
     * 0. The autobuy update flag is set to "all" even when there is no chapter and no purchase
     * follows.
     */
    @Override
    public void onBeanSubmit(int index) {
        PayMultiView.doSetAutobuyUpdateFlag(this.view, "all");
        if (PayMultiView.getChapter(this.view) != null) {
            String cid = NovelUtils.getJsonField(PayMultiView.getChapter(this.view).extraInfo, "cid");
            if (TextUtils.isEmpty(cid) && PayMultiView.getChapter(this.view).range != null) {
                cid = PayMultiView.getChapter(this.view).range.cid;
            }
            PayManager.getInstance().buyChapters(this.view.getContext(), PayMultiView.getBookId(this.view), cid, PayMultiView.getChapter(this.view), index, 0);
        }
    }

    /**
     * PayMultiInputWatcher calls this with a typed chapter count between 1 and the remaining
     * count. requestBuy sends the buy info for that count to PayMultiPayCallback, and
     * PayMultiBuyResult then refreshes the price.
     */
    @Override
    public void onPayFailed(int index) {
        if (PayMultiView.getChapter(this.view) != null) {
            String cid = NovelUtils.getJsonField(PayMultiView.getChapter(this.view).extraInfo, "cid");
            if (TextUtils.isEmpty(cid) && PayMultiView.getChapter(this.view).range != null) {
                cid = PayMultiView.getChapter(this.view).range.cid;
            }
            PayManager.getInstance().requestBuy(this.view.getContext(), PayMultiView.getBookId(this.view), cid, 0, index, new PayMultiPayCallback(this));
        }
    }

    public PayMultiActions(PayMultiView vew) {
        this.view = vew;
    }
}
