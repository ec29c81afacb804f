/*
 * Makes a LiteReaderActivity available as the reader view's ViewListener by holding the activity
 * in a final field set at construction.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ActivityViewListener implements LiteReaderView.ViewListener {
    public final LiteReaderActivity activity;

    public ActivityViewListener(LiteReaderActivity act) {
        activity = act;
    }
}
