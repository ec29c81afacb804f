package app.tts;

/**
 * Clears or sets the shared TtsDialogs.disabled flag checked before each dialog.
 */
public class TtsSwitchController {

    public void enableTts() {
        TtsDialogs.disabled = false;
    }

    public void disableTts() {
        TtsDialogs.disabled = true;
    }
}
