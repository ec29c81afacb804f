/*
 * Makes a LiteReaderActivity available as the reader view's BridgeListener by holding the activity
 * in a final field set at construction.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ActivityBridgeListener implements LiteReaderView.BridgeListener {
    /**
     * The activity this listener serves; it is fixed for the listener's lifetime.
     */
    public final LiteReaderActivity activity;

    public ActivityBridgeListener(LiteReaderActivity act) {
        activity = act;
    }
}
