/*
 * Makes the reader's ad layout invisible when it exists. INVISIBLE keeps the children in place, so
 * AttachReaderAdViewTask can show the same view again without re-adding it.
 */
package ad.chaptertail;

import android.view.View;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

public class HideAdLayoutTask implements Runnable {
    public final FBReader reader;

    public HideAdLayoutTask(ReaderAdManager readerAdManager, FBReader fBReader) {
        this.reader = fBReader;
    }

    public void run() {
        RelativeLayout layout = this.reader.getAdLayout();
        if (layout != null) {
            layout.setVisibility(View.INVISIBLE);
        }
    }
}
