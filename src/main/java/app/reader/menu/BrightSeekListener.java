/*
 * Forwards each brightness seek bar callback (progress change, touch start and touch stop) to the
 * matching BrightMenuView method, passing the arguments through unchanged.
 */
package app.reader.menu;

import android.widget.SeekBar;

import com.baidu.searchbox.reader.view.BrightMenuView;

public class BrightSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BrightMenuView brightMenuView;

    public BrightSeekListener(BrightMenuView brightMenuView) {
        this.brightMenuView = brightMenuView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        brightMenuView.onSeekProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        brightMenuView.onSeekStart(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        brightMenuView.onSeekStop(seekBar);
    }
}
