package app.reader.menu;

import org.geometerplus.android.fbreader.FBReader;

/**
 * Posted once the shift page views are attached: redraws the reader's pages.
 */
public class ReaderInvalidateRunnable implements Runnable {
    public final FBReader reader;

    public ReaderInvalidateRunnable(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        if (reader != null) {
            reader.redrawPages();
        }
    }
}
