/*
 * Runnable that refreshes the page widget of its animator's host. In right-to-left touch mode it
 * resets the widget and may repaint from the touch point. In any other mode it only repaints.
 */
package app.voice;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.controller.ReaderController;
import widget.PageWidget;

public class RepaintWidgetTask implements Runnable
{
    public final ScrollAnimator animator;

    public RepaintWidgetTask(ScrollAnimator owner) {
        animator = owner;
    }

    @Override
    public void run() {
        if (animator.host.isRightToLeftTouch()) {
            ReaderController engine = ReaderTouchHandler.getReaderContext(animator.host);
            PageWidget sv = engine.getWidget();
            if (sv != null) {
                if (sv instanceof ZLAndroidWidget) {
                    sv.reset();

                    // The touch repaint is done only on a ZLAndroidWidget and only when both
                    // stored touch coordinates are greater than zero; otherwise the widget stays
                    // reset but is not repainted here.
                    if (ReaderTouchHandler.getTouchX(animator.host) > 0 && ReaderTouchHandler.getTouchY(animator.host) > 0) {
                    	((ZLAndroidWidget)sv).repaintFromTouch();
                    }
                }
            }
        } else {
        	ReaderController readerEngine = ReaderTouchHandler.getReaderContext(animator.host);
            PageWidget sv = readerEngine.getWidget();
            if (sv != null) {
                sv.repaint();
            }
        }
    }
}
