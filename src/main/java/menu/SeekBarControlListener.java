package menu;

import com.baidu.searchbox.reader.view.MainMenuSeekBarControlView;

/**
 * Told about the drags on the reader menu's seek bar control.
 */
public interface SeekBarControlListener {
    /**
     * fromUser comes from the SeekBar: false when code set the progress rather than a drag.
     */
    void onProgressChanged(MainMenuSeekBarControlView view, int progress, boolean fromUser);

    void onStartTrackingTouch(MainMenuSeekBarControlView view);

    void onStopTrackingTouch(MainMenuSeekBarControlView view);
}
