package reader.view;

import app.reader.task.Listener;
import app.reader.util.CidUtils;
import app.voice.ReaderTouchHandler;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/**
 * Task listener that resets and redraws the widget only for events tagged with the current session
 * id.
 */
public class SdcardErrorListener implements Listener {

    public final ZLAndroidWidget widget;
    public final ReaderTouchHandler settings;

    public SdcardErrorListener(ZLAndroidWidget widget, ReaderTouchHandler settings) {
        this.widget = widget;
        this.settings = settings;
    }

    @Override
    public void onEvent(int event, Object... args) {
        // Drops events with no settings, a payload other than one argument, or another session's
        // id; a non-Integer argument throws ClassCastException.
        if (settings == null || args == null || args.length != 1
                || ((Integer) args[0]).intValue() != settings.session.id) {
            return;
        }
        // Event 4 also shows the storage error toast; every accepted event resets the widget.
        if (event == 4) {
            CidUtils.showToast(CidUtils.getString("sdcardError"));
        }
        widget.reset();
        widget.a();
    }
}
