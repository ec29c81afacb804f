/*
 * Hides the reader view's loading state as a Runnable, so it can be posted or scheduled instead of
 * run inline.
 */
package app.reader.tasks;

import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.example.novelaarmerge.R;

public class LoadingHideTask implements Runnable {
    public final LiteReaderView readerView;

    public LoadingHideTask(LiteReaderView readerView) {
        this.readerView = readerView;
    }

    @Override
    public void run() {
        // The container is hidden only when a loading popup exists, and it is hidden together with
        // the popup.
        if (LiteReaderView.getLoadingPopup(this.readerView) != null) {
            ((RelativeLayout) this.readerView.findViewById(R.id.layoutLoadingContainer)).setVisibility(View.GONE);
            LiteReaderView.getLoadingPopup(this.readerView).hide();
        }
    }
}
