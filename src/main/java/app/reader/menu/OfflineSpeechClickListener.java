/*
 * Selects normal TTS quality on a click, then flushes stats and logs offline through
 * logYinzhiClick. A click while toneSwitching is set does nothing.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;

public class OfflineSpeechClickListener implements View.OnClickListener {
    public final SpeechControlMenuView view;

    public OfflineSpeechClickListener(SpeechControlMenuView view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.view.toneSwitching) {
            return;
        }
        this.view.selectNormalQuality();
        this.view.flushStat();
        this.view.logYinzhiClick("offline");
    }
}
