/*
 * UI-thread task that closes the reader session view and resets the ad-page wait timestamp to -1.
 */
package app.tts.control;

public class ResumeTask implements Runnable {

    public final PlaybackState state;

    public ResumeTask(PlaybackState ps) {
        state = ps;
    }

    @Override
    public void run() {
        ReaderSession.getInstance().closeView();
        state.pauseTimestamp = -1;
    }
}
