/*
 * When the reader view finishes a load, jumps the activity to the chapter at index, ignoring the
 * request and result codes. Load errors are ignored, so no jump happens in that case.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ReaderLoadListener implements LiteReaderView.OnLoadListener {
    public final LiteReaderActivity activity;
    public final int index;

    public ReaderLoadListener(LiteReaderActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onLoaded(int requestCode, int resultCode) {
        LiteReaderActivity.jumpToChapter(activity, index);
    }

    @Override
    public void onError(int requestCode, String errorMessage) {
    }
}
