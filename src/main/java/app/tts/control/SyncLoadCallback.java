/*
 * Completion callback for loadAndWait: either outcome sets synced to end its polling, and paused
 * records true on success and false on error.
 */
package app.tts.control;

import ttsapi.TtsCallback;

public class SyncLoadCallback implements TtsCallback {

    public final VoiceController controller;

    public SyncLoadCallback(VoiceController ctrl) { controller = ctrl; }

    @Override
    public void onSuccess(int idx) {
        controller.synced = true;
        controller.paused = true;
    }

    @Override
    public void onError(int errorCode, int idx) {
        controller.synced = true;
        controller.paused = false;
    }
}
