/*
 * Sets the speech sleep timer to its 120 option. Clicks are ignored while toneSwitching is true.
 * Otherwise it dispatches the timer event with the option string, stores 4 in
 * TtsSettings.unusedCounter (the 60 option stores 3), updates the selection and countdown, sets
 * toneSwitching, posts a delayed refresh and logs the click.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;
import com.example.novelaarmerge.R;

import app.reader.misc.TtsSettings;
import app.reader.api.ReaderEvents;
import text.StringUtils;

public class CountDown120ClickListener implements View.OnClickListener {
    public final SpeechControlMenuView speechMenu;

    public CountDown120ClickListener(SpeechControlMenuView menuView) {
        this.speechMenu = menuView;
    }

    @Override
    public void onClick(View view) {
        if (this.speechMenu.toneSwitching) {
            return;
        }
        String string = this.speechMenu.getResources().getString(R.string.bdreader_count_down_time120);
        this.speechMenu.dispatchEvent(ReaderEvents.EVENT_TTS_TIMER_OPTION, new String[]{string});
        TtsSettings.unusedCounter = 4;
        this.speechMenu.updateTimerSelection();
        // The option string is parsed as minutes; if it reads "120", the label is "120:00" and the
        // duration is 120*60*1000 = 7,200,000 ms. A non-numeric string would make parseInt throw.
        this.speechMenu.updateCountDown(StringUtils.concat(string, ":00"), Integer.parseInt(string) * 60 * 1000, true);
        this.speechMenu.toneSwitching = true;
        this.speechMenu.postDelayedRefresh();
        this.speechMenu.flushStat();
        this.speechMenu.logTimerClick("timing120_tts");
    }
}
