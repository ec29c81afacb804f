/*
 * Carries a seek position to the main thread, where run() passes it to the controller's seekTo,
 * which clamps it to the duration.
 */
package tts.player;

public class SeekTask implements Runnable {
    public final TtsPlayerController player;
    public final int position;

    public SeekTask(final TtsPlayerController player, final int progress) {
        this.player = player;
        this.position = progress;
    }

    @Override
    public void run() {
        player.seekTo(position);
    }
}
