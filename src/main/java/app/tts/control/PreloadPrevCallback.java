/*
 * Callback for preloading the preceding chapter: a successful load enables the previous button,
 * and errors are ignored.
 */
package app.tts.control;

import ttsapi.TtsCallback;
import meltador.VoiceMessageSender;

public class PreloadPrevCallback implements TtsCallback {

    public PreloadPrevCallback(VoiceController ctrl) { }

    @Override
    public void onSuccess(int idx) {
        VoiceMessageSender.getInstance().previousEnableMessage(true);
    }

    @Override
    public void onError(int errorCode, int idx) {
    }
}
