/*
 * Runnable that stops and releases the controller's voice playback manager, reading it when it
 * runs and doing nothing if it is null.
 */
package app.voice;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import app.reader.controller.ReaderController;

public class VoicePlayCancelTask implements Runnable
{
	public final ReaderController controller;

    public VoicePlayCancelTask(ReaderController view) {
		controller = view;
	}

    @Override
    public void run() {
        VoicePlayManager ttsManager = controller.voicePlayManager;
        if (ttsManager != null) {
            ttsManager.stopAndRelease();
        }
    }
}
