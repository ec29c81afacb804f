/*
 * Listener that compares the page index captured at construction with the text view's current page
 * on every event, whatever its id or arguments. Only when the page has changed does it reset and
 * repaint the app's page widget.
 */
package app.voice;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.controller.ReaderApp;
import app.reader.controller.ReaderController;
import app.reader.task.Listener;
import widget.PageWidget;

public class PageChangeResetTask implements Listener
{
    public PageChangeResetTask(ReaderController ctrl, int idx) {
        view = ctrl;
        pageIndex = idx;
    }

    public final int pageIndex;
    public final ReaderController view;

    @Override
    public void onEvent(int event, Object... args) {
        int page = view.getTextView().currentPage.index;
        if (pageIndex != page) {
            ReaderApp app = (ReaderApp)ZLibrary.Instance();
            // The reset needs the app instance, an attached activity and a widget; if any of them
            // is missing, nothing happens.
            if (app != null) {
                if (app.getActivity() != null) {
                    PageWidget sv = app.getWidget();
                    if (sv == null) return;
                    sv.reset();
                    sv.repaint();
                }
            }
        }
    }
}
