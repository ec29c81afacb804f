/*
 * Handles a failed single-chapter purchase. It shows the buy-failed string as a centered toast,
 * hides the loading view if there is one, and asks ReaderManager for the page index of the current
 * chapter.
 */
package pay;

import android.view.View;
import app.reader.ReaderManager;
import novel.ui.NovelUtils;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;
import com.example.novelaarmerge.R;

public class PaySingleBuyFailed implements Runnable {

    public final PaySingleView view;

    @Override
    public void run() {
        NovelUtils.showCenterToast(this.view.getContext().getResources().getString(R.string.novel_pay_preview_buy_failed));
        if (PaySingleView.getLoadingView(this.view) != null) {
            PaySingleView.getLoadingView(this.view).setVisibility(View.GONE);
        }
        // The view must have a chapter here, because its chapterId is read without a null check.
        ReaderManager.getInstance(this.view.getContext()).findPageIndex(0, PaySingleView.getChapter(this.view).chapterId);
    }

    public PaySingleBuyFailed(PaySingleView paySingleView) {
        this.view = paySingleView;
    }
}
