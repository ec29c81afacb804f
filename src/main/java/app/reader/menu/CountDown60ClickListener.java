/*
 * Sets the speech sleep timer to its 60 option, with the same steps as the 120 option. It stores 3
 * in TtsSettings.unusedCounter and logs the click as timing60_tts; while toneSwitching is true,
 * clicks are ignored.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;
import com.example.novelaarmerge.R;

import app.reader.misc.TtsSettings;
import app.reader.api.ReaderEvents;
import text.StringUtils;

public class CountDown60ClickListener implements View.OnClickListener {
    public final SpeechControlMenuView speechMenu;

    public CountDown60ClickListener(SpeechControlMenuView menuView) {
        this.speechMenu = menuView;
    }

    @Override
    public void onClick(View view) {
        if (this.speechMenu.toneSwitching) {
            return;
        }
        String string = this.speechMenu.getResources().getString(R.string.bdreader_count_down_time60);
        this.speechMenu.dispatchEvent(ReaderEvents.EVENT_TTS_TIMER_OPTION, new String[]{string});
        TtsSettings.unusedCounter = 3;
        this.speechMenu.updateTimerSelection();
        // The option string is parsed as minutes; if it reads "60", the label is "60:00" and the
        // duration is 60*60*1000 = 3,600,000 ms. A non-numeric string would make parseInt throw.
        this.speechMenu.updateCountDown(StringUtils.concat(string, ":00"), Integer.parseInt(string) * 60 * 1000, true);
        this.speechMenu.toneSwitching = true;
        this.speechMenu.postDelayedRefresh();
        this.speechMenu.flushStat();
        this.speechMenu.logTimerClick("timing60_tts");
    }
}
