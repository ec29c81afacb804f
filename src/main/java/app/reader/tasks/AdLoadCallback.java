/*
 * Shows an ad in the reader activity once ad data has loaded, and logs any load failure under the
 * activity's tag.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import app.reader.misc.ReaderLog;
import reader2.ResultCallback;
import reader.model.ChapterExtra;

public class AdLoadCallback implements ResultCallback {
    public final LiteReaderActivity activity;

    public AdLoadCallback(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // The cast sets ChapterExtra as the expected result type, and a null result shows no ad.
        if ((ChapterExtra) result != null) {
            LiteReaderActivity.showAd(this.activity);
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        ReaderLog.logDebugWithTag("LiteReaderActivity", "loadAdData:" + errorCode + "-" + errorMessage);
    }
}
