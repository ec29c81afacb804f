/*
 * Holds the single shared AudioFocusState, created when the class loads.
 */
package reader.playback;

public abstract class AudioFocusHolder {
    public static final AudioFocusState focusState = new AudioFocusState();
}
