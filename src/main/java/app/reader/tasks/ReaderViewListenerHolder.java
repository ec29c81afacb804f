/*
 * Binds a LiteReaderActivity to the reader view's OnPageCallback interface, and the class adds no
 * behavior of its own.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ReaderViewListenerHolder implements LiteReaderView.OnPageCallback {
    public final LiteReaderActivity activity;

    public ReaderViewListenerHolder(LiteReaderActivity activity) {
        this.activity = activity;
    }
}
