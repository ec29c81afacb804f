/*
 * Starts the 15 option of the TTS countdown. The resource text is dispatched as
 * EVENT_TTS_TIMER_OPTION, and the shared TtsSettings.unusedCounter is set to 1 before the
 * selection is updated. The countdown shows the text plus ":00" and runs for that many minutes in
 * milliseconds. toneSwitching is then set, so speech menu clicks checking it are ignored until it
 * is cleared, and a delayed refresh is posted.
 */
package app.reader.menu;

import android.view.View;

import app.reader.api.ReaderEvents;
import app.reader.misc.TtsSettings;
import com.baidu.searchbox.reader.view.SpeechControlMenuView;
import com.example.novelaarmerge.R;
import text.StringUtils;

public class TimerOption15ClickListener implements View.OnClickListener {
    public final SpeechControlMenuView view;

    public TimerOption15ClickListener(SpeechControlMenuView view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.view.toneSwitching) {
            return;
        }
        String text = this.view.getResources().getString(R.string.bdreader_count_down_time15);
        this.view.dispatchEvent(ReaderEvents.EVENT_TTS_TIMER_OPTION, new String[]{text});
        TtsSettings.unusedCounter = 1;
        this.view.updateTimerSelection();
        // The text must parse as an integer or parseInt throws NumberFormatException. A text of 15
        // would give 15 * 60 * 1000 = 900000 ms and the display 15:00.
        int minutes = Integer.parseInt(text);
        this.view.updateCountDown(StringUtils.appendText(text, ":00"), minutes * 60 * 1000, true);
        this.view.toneSwitching = true;
        this.view.postDelayedRefresh();
        this.view.flushStat();
        this.view.logTimerClick("timing15_tts");
    }
}
