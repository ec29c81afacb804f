/*
 * Calls hideMenuForVoice on the reader it was given; a null reader makes the run a no-op.
 */
package reader.view;

import org.geometerplus.android.fbreader.FBReader;

public final class ReaderRunnable implements Runnable{

    public final FBReader reader;

    public ReaderRunnable(FBReader fBReader) {
        reader = fBReader;
    }

    @Override
    public void run() {
        if (reader != null) {
            reader.hideMenuForVoice();
        }
    }
}
