/*
 * Posted as a Runnable to restore the pay preview after a failed purchase. It re-enables the
 * submit button, shows a buy-failed toast, hides the loading view and logs the failure.
 */
package app.pay;

import android.view.View;
import app.novel.browser2.NovelAppHelper;
import app.novel.tasks.Logger;
import app.reader.ReaderManager;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.example.novelaarmerge.R;
import app.novel.ui.toast.ToastBuilder;

public class BuyFailedNotifier implements Runnable {
    public final PayPreviewManager manager;

    public BuyFailedNotifier(PayPreviewManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PayPreviewManager.getSubmitButton(this.manager) != null) {
            PayPreviewManager.getSubmitButton(this.manager).setClickable(true);
        }
        if (PayPreviewManager.getContext(this.manager) != null) {
            ToastBuilder.fromText(NovelAppHelper.getContext(), PayPreviewManager.getContext(this.manager).getResources().getString(R.string.novel_pay_preview_buy_failed)).show(false);
        }
        if (PayPreviewManager.getLoadingView(this.manager) != null) {
            // GONE, so the loading view takes no space.
            PayPreviewManager.getLoadingView(this.manager).setVisibility(View.GONE);
        }
        Logger.log("PayPreviewManager", "buySuccessed():notify payPreview failed!");
        // Unlike the steps above, this call has no null checks, so the manager's chapter must be
        // set when this runs. The reader's page range is reset to span from 0 to that chapter's
        // index.
        ReaderManager.getInstance(PayPreviewManager.getContext(this.manager)).setPageRange(0, PayPreviewManager.getChapter(this.manager).chapterIndex);
    }
}
