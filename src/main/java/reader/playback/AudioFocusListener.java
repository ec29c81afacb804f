/*
 * Reacts to audio focus changes while read-aloud playback is running. On a loss it pauses through
 * PlaybackController, which also stores the reading position. It then gives up focus with the
 * manager and listener kept in the shared AudioFocusState, clears them, and marks focus as not
 * granted.
 */
package reader.playback;

import android.media.AudioManager;

import assets.PathUtils;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusState focusState;

    public AudioFocusListener(AudioFocusState focusState, PathUtils pathUtils) {
        this.focusState = focusState;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (!ReaderState.getInstance().isPlaying()) return;
        // Only the codes -1 and -2 go on to pause; every other focus change is ignored.
        if (focusChange != -2 && focusChange != -1 || !ReaderState.getInstance().isPlaying()) return;

        PlaybackController.getInstance().pause();
        AudioFocusState state = this.focusState;
        // Focus is abandoned only when both references are present, but focusGranted is cleared in
        // every case.
        if (state.audioManager != null && state.focusListener != null) {
            state.audioManager.abandonAudioFocus(state.focusListener);
            state.audioManager = null;
            state.focusListener = null;
        }
        state.focusGranted = false;
    }
}
