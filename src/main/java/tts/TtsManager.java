package tts;

/**
 * The reader's TTS state that the pages ask for. No configuration carries a TTS experiment, so
 * the experiment is off.
 */
public class TtsManager {
    private static volatile TtsManager instance;

    public static TtsManager getInstance() {
        if (instance == null) {
            synchronized (TtsManager.class) {
                if (instance == null) {
                    instance = new TtsManager();
                }
            }
        }
        return instance;
    }

    public boolean isAbTestOn() {
        // Always off: no configuration is read, so the pages never see the TTS experiment on.
        return false;
    }
}
