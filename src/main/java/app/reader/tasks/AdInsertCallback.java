/*
 * Receives the outcome of an asynchronous request through the ResultCallback interface and writes
 * both outcomes to the debug log under the LiteReaderRcvAdapter tag; neither callback reads the
 * stored adapter.
 */
package app.reader.tasks;

import reader.model.ChapterExtra;
import app.reader.litereader.adapter.LiteReaderRcvAdapter;
import reader2.ResultCallback;
import app.reader.misc.ReaderLog;

public class AdInsertCallback implements ResultCallback {
    public final LiteReaderRcvAdapter adapter;

    public AdInsertCallback(LiteReaderRcvAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int errorCode, String message) {
        ReaderLog.logDebugWithTag("LiteReaderRcvAdapter", "adapterInsertAdPage onError:" + errorCode + "-" + message);
    }

    @Override
    public void onResult(Object result) {
        // The cast accepts a ChapterExtra or null; any other result type throws ClassCastException
        // before the log line runs.
        ChapterExtra chapterInfo = (ChapterExtra) result;
        ReaderLog.logDebugWithTag("LiteReaderRcvAdapter", "adapterInsertAdPage onError:" + 2 + "-" + "data is null");
    }
}
