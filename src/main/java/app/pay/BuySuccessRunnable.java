/*
 * Runs once a purchase succeeds and resets the reader and the pay preview around it. It hides the
 * pay view, refreshes the reader for pay types 0 and 1, and re-enables the submit button. It then
 * either toasts success for a stored book with status 1 or starts a task chain that shelves the
 * book. Finally it closes the preview, moves the reader to a page chosen by the auto-buy flag,
 * exits the reader and adds an account guide for the gid.
 */
package app.pay;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.example.novelaarmerge.R;

import app.task.core.TaskChain;
import account.NovelUtils;
import app.novel.tasks.Logger;
import app.novel.OnlineBookInfo;
import app.reader.ReaderManager;
import app.novel.ui.toast.ToastBuilder;
import app.novel.store.BookDataStore;

public class BuySuccessRunnable implements Runnable {

    public final PayPreviewManager manager;

    public BuySuccessRunnable(PayPreviewManager payPreviewManager) {
        this.manager = payPreviewManager;
    }

    @Override
    public void run() {
        Logger.debug("PayPreviewManager", "buySuccessed()");
        // The pay view may be gone. When present, it is hidden at once and its dismissal is
        // scheduled.
        if (PayPreviewManager.getPayView(manager) != null) {
            PayPreviewManager.getPayView(manager).hidePayView();
            PayPreviewManager.getPayView(manager).scheduleDismiss();
        }

        // For pay types 0 and 1, the current page is set to -1 and the
        // buy_success_to_refresh_reader option is set; other pay types leave the reader page
        // alone.
        if (PayPreviewManager.getPayType(manager) == 1 || PayPreviewManager.getPayType(manager) == 0) {
            ReaderManager.getInstance(PayPreviewManager.getContext(manager)).setCurrentPage(-1);
            ReaderManager.getInstance(PayPreviewManager.getContext(manager)).setOption("buy_success_to_refresh_reader", "");
        }
        // 购买成功之后重置按钮点击状态
        PayPreviewManager.getSubmitButton(manager).setClickable(true);
        boolean isAdded = false;
        // This fallback book carries only the gid and is kept when the gid is not positive; a
        // positive gid replaces it with the stored record.
        OnlineBookInfo book = new OnlineBookInfo();
        book.gid = PayPreviewManager.getGid(manager);
        if (PayPreviewManager.getGid(manager) > 0) {
            book = BookDataStore.getInstance().getBookInfo(PayPreviewManager.getGid(manager));
            // Only a stored book with status 1 counts as already added. A missing record or any
            // other status goes down the shelf chain.
            if (book != null && book.status == 1) {
                isAdded = true;
            }
        }

        if (isAdded) {
            ToastBuilder.make(PayPreviewManager.getContext(manager)
                    , PayPreviewManager.getContext(manager).getResources().getString(R.string.novel_pay_preview_buy_successed)
            ).show();
        } else {
            // Both steps are scheduled with true and run in order, so the book is shelved and its
            // event posted before the clickable toast appears.
            new TaskChain("add_book_to_shelf")
                    .schedule(true, new AddNovelCallback(this, book))
                    .schedule(true, new AddToShelfCallback(this))
                    .start();
        }

        // Whichever branch ran, the loading view is hidden, the state reset and the preview
        // dismissed.
        PayPreviewManager.getLoadingView(manager).setVisibility(View.GONE);
        PayPreviewManager.resetState(manager);
        PayPreviewManager.dismissPreview(manager);
        String buyState = BookDataStore.getInstance().getAutoBuyStatus(PayPreviewManager.getGid(manager));
        // An auto-buy status of "1" (case ignored) passes 1 to findPageIndex. An empty, null or
        // any other status passes 3. Both use the pay info's position.
        if (!TextUtils.isEmpty(buyState) && buyState.equalsIgnoreCase("1")) {
            Logger.debug("PayPreviewManager", "buySuccessed():AUTOBUY_STATUS_ON: notify payPreview success!");
            ReaderManager.getInstance(PayPreviewManager.getContext(manager)).findPageIndex(1, PayPreviewManager.getPayInfo(manager).position);
        } else {
            Logger.debug("PayPreviewManager", "buySuccessed():AUTOBUY_STATUS_OFF: notify payPreview hide!");
            ReaderManager.getInstance(PayPreviewManager.getContext(manager)).findPageIndex(3, PayPreviewManager.getPayInfo(manager).position);
        }
        // The reader is exited only after the page lookup has been issued.
        ReaderManager.getInstance(PayPreviewManager.getContext(manager)).exitReader();
        // The gid is passed as decimal text, e.g. 1024 becomes "1024".
        NovelUtils.addAccountGuide(PayPreviewManager.getContext(manager), String.valueOf(PayPreviewManager.getGid(manager)));
    }
}
