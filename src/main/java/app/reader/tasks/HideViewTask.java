/*
 * Runnable that hides the reader view's tip view by setting it to GONE. It does nothing when the
 * view has no tip view.
 */
package app.reader.tasks;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class HideViewTask implements Runnable {

    public final LiteReaderView view;

    public HideViewTask(LiteReaderView v) {
        view = v;
    }

    @Override
    public void run() {
        if (LiteReaderView.getTipView(view) != null) {
            LiteReaderView.getTipView(view).setVisibility(View.GONE);
        }
    }
}
