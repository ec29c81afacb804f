/*
 * Callback pair that reports a playback start and a playback stop, each with a long offset.
 */
package novel.playback.listeners;

public interface PlayTimeListener {
    void onStart(long offset);

    void onStop(long offset);
}
