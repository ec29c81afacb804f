/*
 * Forwards each of the seek bar's three callbacks to the listener that the control view holds at
 * the moment of the call, and passes the control view in place of the raw SeekBar. The listener is
 * looked up anew on each call, so one set or cleared later takes effect at once; with none, the
 * event is dropped.
 */
package menu;

import android.widget.SeekBar;

import com.baidu.searchbox.reader.view.MainMenuSeekBarControlView;

/**
 * Hands the seek bar's changes on to the control view's listener, when it has one.
 */
public class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * The control view whose listener gets the events, and which is handed to that listener as the
     * source.
     */
    public final MainMenuSeekBarControlView view;

    public SeekBarProgressListener(MainMenuSeekBarControlView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SeekBarControlListener listener = view.getListener();
        if (listener != null) {
            listener.onProgressChanged(view, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        SeekBarControlListener listener = view.getListener();
        if (listener != null) {
            listener.onStartTrackingTouch(view);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        SeekBarControlListener listener = view.getListener();
        if (listener != null) {
            listener.onStopTrackingTouch(view);
        }
    }
}
