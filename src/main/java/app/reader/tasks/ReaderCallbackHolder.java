/*
 * Binds a LiteReaderActivity to the reader view's OnScrollCallback interface, and the class adds
 * no behavior of its own.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ReaderCallbackHolder implements LiteReaderView.OnScrollCallback {
    public final LiteReaderActivity activity;

    public ReaderCallbackHolder(LiteReaderActivity activity) {
        this.activity = activity;
    }
}
