package menu;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;

/**
 * Runs a second after a speech quality or timer choice: the menu shows the current quality again
 * and takes clicks again (SpeechControlMenuView.toneSwitching blocked them meanwhile).
 */
public class QualityRefreshTask implements Runnable {
    public final SpeechControlMenuView view;

    public QualityRefreshTask(SpeechControlMenuView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.updateQualityState();
        // Cleared only after the refresh, so clicks stay blocked until the menu shows the current
        // quality.
        view.toneSwitching = false;
    }
}
