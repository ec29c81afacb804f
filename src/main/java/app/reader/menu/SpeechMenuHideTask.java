/*
 * Clears the speech menu's toneSwitching flag. TimingChapterClickListener sets this flag and
 * ignores clicks while it is true, so running this task lets those clicks through again.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;

public class SpeechMenuHideTask implements Runnable {
    public final SpeechControlMenuView speechMenuView;

    public SpeechMenuHideTask(SpeechControlMenuView speechMenuView) {
        this.speechMenuView = speechMenuView;
    }

    @Override
    public void run() {
        speechMenuView.toneSwitching = false;
    }
}
