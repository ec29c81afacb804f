/*
 * Routes clicks in the multi-chapter purchase view: the five cell roots select cells 0 to 4, and
 * the submit button turns the selection into a chapter count and starts a purchase. A selected
 * chapter entry takes precedence over a plain selected count. When the flag is set, the purchase
 * shows a loading message and goes to onBeanSubmit; otherwise it goes to onMultiBuy. Each path
 * records a statistic whose label depends on voice availability. Clicks on other views do nothing.
 */
package pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;
import com.example.novelaarmerge.R;
import reader.playback.PlaybackController;
import reader.playback.ReaderState;
import tts.TtsClickStat;

public class PayMultiClickListener implements View.OnClickListener {
    public final PayMultiView view;

    public PayMultiClickListener(PayMultiView payMultiView) {
        this.view = payMultiView;
    }

    @Override
    public void onClick(View v) {
        boolean isVoiceAvailable = false;
        int count = 0;
        if (v == PayMultiView.getCell0Root(this.view)) {
            PayMultiView.doSelectCellIndex(this.view, 0, false);
        } else if (v == PayMultiView.getCell1Root(this.view)) {
            PayMultiView.doSelectCellIndex(this.view, 1, false);
        } else if (v == PayMultiView.getCell2Root(this.view)) {
            PayMultiView.doSelectCellIndex(this.view, 2, false);
        } else if (v == PayMultiView.getCell3Root(this.view)) {
            PayMultiView.doSelectCellIndex(this.view, 3, false);
        } else if (v == PayMultiView.getCell4Root(this.view)) {
            PayMultiView.doSelectCellIndex(this.view, 4, false);
        } else if (v == PayMultiView.getSubmitButton(this.view)) {
            // The playback position is saved on every submit click, even when the count turns out
            // to be zero and nothing is bought.
            PlaybackController.getInstance().savePosition();
            boolean isVip = false;
            // Example: a selected chapter with chapterInfo 10 and affordable 1 sends 10 to
            // onBeanSubmit. With no chapter, a selected count of 5 and maxPayChapterCount 2, it
            // sends 5 to onMultiBuy.
            if (PayMultiView.getSelectedChapter(this.view) != null) {
                count = PayMultiView.getSelectedChapter(this.view).chapterInfo;
                if (PayMultiView.getSelectedChapter(this.view).affordable == 1) {
                    isVip = true;
                }
            } else if (PayMultiView.getSelectedCount(this.view) > 0) {
                count = PayMultiView.getSelectedCount(this.view);
                if (PayMultiView.getBuyInfo(this.view) != null && PayMultiView.getBuyInfo(this.view).maxPayChapterCount == 1) {
                    isVip = true;
                }
            }
            isVoiceAvailable = ReaderState.getInstance().isVoiceAvailable();
            // A count of zero or less, as with no selection at all, ends the click with no
            // callback and no statistic.
            if (count > 0) {
                if (isVip) {
                    PayMultiView.getLoadingView(this.view).setMsg(R.string.novel_pay_preview_loading_text);
                    PayMultiView.getLoadingView(this.view).setVisibility(View.VISIBLE);
                    PayMultiView.getCallback(this.view).onBeanSubmit(count);
                    TtsClickStat.getInstance().clickMultiPurchaseSource(isVoiceAvailable ? "buy_chapters_vip" : "buy_chapters");
                    return;
                }
                PayMultiView.getCallback(this.view).onMultiBuy(count);
                TtsClickStat.getInstance().clickMultiPurchaseSource(isVoiceAvailable ? "charge_buy_vip" : "charge_buy");
            }
        }
    }
}
