/*
 * Flips the single view's auto-buy flag, saves the new state to NovelPrefs and refreshes the icon.
 * A stat is logged only when the flag turns on. The flag is read again after it is set, so the
 * prefs, icon and stat all see the new value, which PaySinglePayActions.onPay later sends as mode
 * 1 or 0.
 */
package pay;

import android.view.View;

import app.novel.reader.NovelPrefs;
import tts.TtsClickStat;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

public class PaySingleToggleClick implements View.OnClickListener {

    public final PaySingleView view;

    public PaySingleToggleClick(PaySingleView paySingleView) {
        this.view = paySingleView;
    }

    @Override
    public void onClick(View view) {
        PaySingleView.setAutoBuy(this.view, !PaySingleView.isAutoBuy(this.view));
        NovelPrefs.setAutoBuyStatus(PaySingleView.isAutoBuy(this.view));
        PaySingleView.callApplyAutoBuyIcon(this.view);
        if (PaySingleView.isAutoBuy(this.view)) {
            TtsClickStat.getInstance().clickAutoPay();
        }
    }
}
