/*
 * Applies a fixed visibility to one layout when run: VISIBLE for true and GONE for false, so a
 * hidden layout also gives up its space. It is posted onto the layout's own queue.
 */
package app.reader.misc;

import android.view.View;
import android.widget.RelativeLayout;

public class SetLayoutVisibilityTask implements Runnable {

    private final RelativeLayout layout;
    private final boolean visible;

    public SetLayoutVisibilityTask(ShowReaderLayoutTask showReaderLayoutTask, RelativeLayout layout, boolean visible) {
        this.layout = layout;
        this.visible = visible;
    }

    @Override
    public void run() {
        layout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
