/*
 * Holds a controller so the result handler job registered in TtsPlayerController's constructor can
 * reach it.
 */
package tts.player;

public class PlayerRef {
    public final TtsPlayerController player;

    public PlayerRef(final TtsPlayerController player) {
        this.player = player;
    }
}
