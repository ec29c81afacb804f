/*
 * Runs after a single-chapter purchase succeeds and hides the loading view if present. If the pay
 * popup held in GidParser is showing, it closes it, shows a toast, pauses playback, stores the
 * auto-buy preference, adds the account guide, schedules StartSpeechTask after 1000 ms and looks
 * up the bought chapter's page. It then resets the reader's current page and sets the refresh
 * option.
 */
package pay;

import android.view.View;
import app.reader.ReaderManager;
import app.novel.ui.toast.ToastBuilder;
import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;
import app.novel.browser2.NovelAppHelper;
import app.novel.store.BookDataStore;
import base.GidParser;
import app.novel.reader.NovelPrefs;
import account.NovelUtils;
import reader.playback.PlaybackController;
import popup.PopupActions;
public class PaySuccessTask implements Runnable {
    public final PaySingleView view;

    public PaySuccessTask(PaySingleView paySingleView) {
        this.view = paySingleView;
    }

    @Override
    public void run() {
        if (PaySingleView.getLoadingView(this.view) != null) {
            PaySingleView.getLoadingView(this.view).setVisibility(View.GONE);
        }
        long bookId = PaySingleView.getBookId(this.view);
        PopupActions dialog = GidParser.payPopup;
        // needReboot is captured once, so dismissing the popup below does not clear it and the
        // page lookup further down still runs.
        boolean needReboot = dialog != null && dialog.isShowing();
        if (needReboot) {
            GidParser.payPopup.dismiss();
            ToastBuilder.make(NovelAppHelper.getContext(), "购买完成，继续听书").show();
            PlaybackController.getInstance().pausePlaying();
            // A book id of zero or less is not written to the auto-buy record.
            if (bookId > 0) {
                BookDataStore.getInstance().saveAutoBuyState(bookId, NovelPrefs.isAutoBuyEnabled() ? "1" : "0");
            }
            NovelUtils.addAccountGuide(NovelAppHelper.getContext(), String.valueOf(bookId));
            novel.stats.NovelUtils.postToMainThread(new StartSpeechTask(), 1000);
        }
        if (needReboot) {
            ReaderManager.getInstance(this.view.getContext()).findPageIndex(3, PaySingleView.getChapter(this.view).chapterId);
        }
        // These two reader calls run whether or not the popup was showing.
        ReaderManager.getInstance(this.view.getContext()).setCurrentPage(-1);
        ReaderManager.getInstance(this.view.getContext()).setOption("buy_success_to_refresh_reader", "");
    }
}
