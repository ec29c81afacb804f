/*
 * Selects high TTS quality on a click, then flushes stats and logs online through logYinzhiClick.
 * A click is ignored while toneSwitching is set, and network type 0 from CidUtils leaves the
 * quality unchanged.
 */
package app.reader.menu;

import android.view.View;

import app.reader.ReaderManager;
import bridge.AdBridge;
import com.baidu.searchbox.reader.view.SpeechControlMenuView;
import util.CidUtils;

public class OnlineSpeechClickListener implements View.OnClickListener {
    public final SpeechControlMenuView view;

    public OnlineSpeechClickListener(SpeechControlMenuView view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.view.toneSwitching) {
            return;
        }
        int networkType = CidUtils.getNetworkType(this.view.getContext());
        // A network type of 0 shows the bridge's TTS mode toast 1; quality is not changed
        // and nothing is logged.
        if (networkType == 0) {
            AdBridge bridge = ReaderManager.getInstance(this.view.getContext()).launcher;
            // Without a launcher bridge the click ends with no toast.
            if (bridge != null) {
                bridge.showTtsModeToast(1);
                return;
            }
            return;
        }
        this.view.selectHighQuality();
        this.view.flushStat();
        this.view.logYinzhiClick("online");
    }
}
