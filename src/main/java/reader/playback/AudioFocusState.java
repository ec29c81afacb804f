/*
 * Mutable focus record: a granted flag plus the manager and listener that AudioFocusListener
 * releases.
 */
package reader.playback;

import android.media.AudioManager;

public class AudioFocusState {
    public boolean focusGranted;
    public AudioManager audioManager;
    public AudioFocusListener focusListener;
}
