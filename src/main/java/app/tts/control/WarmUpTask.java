/*
 * Runnable posted by startWarmUp that refreshes the reader session view.
 */
package app.tts.control;

/**
 * Refreshes the reader view.
 */
public class WarmUpTask implements Runnable {

    public WarmUpTask(PlaybackState ps) { }

    @Override
    public void run() {
        ReaderSession.getInstance().refreshView();
    }
}
