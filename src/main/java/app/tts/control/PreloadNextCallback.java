/*
 * Callback for preloading the following chapter: a successful load enables the next button, and
 * errors are ignored.
 */
package app.tts.control;

import ttsapi.TtsCallback;
import meltador.VoiceMessageSender;

public class PreloadNextCallback implements TtsCallback {

    public PreloadNextCallback(VoiceController ctrl) { }

    @Override
    public void onSuccess(int idx) {
        VoiceMessageSender.getInstance().nextEnableMessage(true);
    }

    @Override
    public void onError(int errorCode, int idx) {
    }
}
