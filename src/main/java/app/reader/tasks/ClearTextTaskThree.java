/*
 * Runnable that sets the reader view's title text to an empty string, skipping the call when
 * getTitleView returns null.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ClearTextTaskThree implements Runnable {
    public final LiteReaderView view;

    public ClearTextTaskThree(LiteReaderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (LiteReaderView.getTitleView(this.view) != null) {
            LiteReaderView.getTitleView(this.view).setText("");
        }
    }
}
