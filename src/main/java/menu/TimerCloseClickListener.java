package menu;

import android.view.View;

import app.reader.api.ReaderEvents;
import app.reader.misc.TtsSettings;
import com.baidu.searchbox.reader.view.SpeechControlMenuView;

/**
 * Picks the "no timer" row of the speech menu: the voice timer is switched off (option "0") and no
 * countdown runs; like the other timer options it blocks the menu until the delayed refresh.
 */
public class TimerCloseClickListener implements View.OnClickListener {
    public final SpeechControlMenuView view;

    public TimerCloseClickListener(SpeechControlMenuView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Ignored while an earlier quality or timer choice still waits for its delayed refresh.
        if (this.view.toneSwitching) {
            return;
        }
        this.view.dispatchEvent(ReaderEvents.EVENT_TTS_TIMER_OPTION, new String[]{"0"});
        TtsSettings.unusedCounter = 0;
        this.view.updateTimerSelection();
        this.view.updateCountDown("", 0, false);
        // Set before the delayed refresh is posted; that refresh clears it again.
        this.view.toneSwitching = true;
        this.view.postDelayedRefresh();
        this.view.flushStat();
        this.view.logTimerClick("timing_close_tts");
    }
}
