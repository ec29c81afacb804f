/*
 * Turns brightness seek bar gestures into runs of the reader engine's "increaseBrightness" action
 * and reports one UBC toolbar event per drag. Each callback looks the action up by name in the
 * actionMap of the controller's engine. A missing action is skipped. The ReaderApp is fetched from
 * ZLibrary.Instance() on every call, so nothing is cached between touches.
 */
package app.reader.menu;

import android.widget.SeekBar;

import app.reader.data.AdDelegateHolder;
import app.reader.api.ReaderEvents;
import app.voice.ActionBase;
import com.baidu.searchbox.reader.view.BMenuView;
import reader.repository.ReaderEngine;
import app.reader.controller.ReaderApp;

import org.geometerplus.zlibrary.core.library.ZLibrary;

public class BrightnessSeekListener implements BMenuView.SeekBarChangeListener {
    public final MenuViewController reader;

    public BrightnessSeekListener(MenuViewController menuViewController) {
        this.reader = menuViewController;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        ReaderApp readerApp = (ReaderApp) ZLibrary.Instance();
        if (readerApp != null) {
            // When the touch starts and the stored level is 0, the action runs with 0 as its
            // argument; any other level makes the start of a drag a no-op.
            int brightnessLevel = readerApp.brightnessSettings.getBrightnessLevel();
            if (brightnessLevel == 0) {
                ReaderEngine engine = this.reader.reader;
                Object[] args = new Object[]{Integer.valueOf(brightnessLevel)};
                ActionBase actionBase = engine.actionMap.get("increaseBrightness");
                if (actionBase != null) {
                    actionBase.run(args);
                }
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ReaderApp readerApp = (ReaderApp) ZLibrary.Instance();
        // Only changes made by the user (fromUser true) are applied, so setting the bar from code
        // does not feed back.
        if (readerApp != null && fromUser) {
            // Treats progress as a percentage of maxBrightness and truncates the result; with
            // maxBrightness 255, progress 50 gives 0.5 × 255 = 127.5, passed on as 127.
            int brightness = (int) ((((float) progress) / 100.0f) * ((float) readerApp.brightnessSettings.maxBrightness));
            ReaderEngine engine = this.reader.reader;
            Object[] args = new Object[]{Integer.valueOf(brightness)};
            ActionBase actionBase = engine.actionMap.get("increaseBrightness");
            if (actionBase != null) {
                actionBase.run(args);
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sent on release only, so a drag yields one event however many progress steps it passed
        // through.
        AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "brightness");
    }
}
