/*
 * Applies the end-of-chapter TTS timer option. It dispatches the timer event with the option's
 * text, updates the timer selection and count-down display, then blocks repeat clicks, schedules a
 * refresh and logs the click.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;
import com.example.novelaarmerge.R;

import app.reader.misc.TtsSettings;
import app.reader.api.ReaderEvents;

public class TimingChapterClickListener implements View.OnClickListener {
    public final SpeechControlMenuView speechMenuView;

    public TimingChapterClickListener(SpeechControlMenuView speechMenuView) {
        this.speechMenuView = speechMenuView;
    }

    @Override
    public void onClick(View v) {
        // A click is dropped while toneSwitching is true; the flag is set below and cleared by
        // SpeechMenuHideTask.
        if (speechMenuView.toneSwitching) {
            return;
        }

        String text = speechMenuView.getResources().getString(R.string.bdreader_count_down_chapter_finish);
        // The same resource string is both the event payload and the count-down label below.
        speechMenuView.dispatchEvent(ReaderEvents.EVENT_TTS_TIMER_OPTION, new String[]{text});

        TtsSettings.unusedCounter = 5;
        speechMenuView.updateTimerSelection();
        speechMenuView.updateCountDown(text, 0L, false);
        // The flag is raised only after the selection and count-down have been updated, and it
        // blocks further clicks until cleared.
        speechMenuView.toneSwitching = true;
        speechMenuView.postDelayedRefresh();
        speechMenuView.flushStat();
        speechMenuView.logTimerClick("timingchapter_tts");
    }
}
