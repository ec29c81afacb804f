package novel.novel.sdk.ad.popup.base.base;

/**
 * The voice that a TTS popup offers: the id of the speaker voice.
 */
public class TtsVoiceOption {
    public String voiceId;

    public TtsVoiceOption(String voiceId) {
        // Stored as given; may be null.
        this.voiceId = voiceId;
    }
}
