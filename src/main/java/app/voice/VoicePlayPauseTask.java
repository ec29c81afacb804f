/*
 * Runnable that pauses the given voice playback manager, which must be non-null when run.
 */
package app.voice;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

public class VoicePlayPauseTask implements Runnable
{
    public final VoicePlayManager manager;

    public VoicePlayPauseTask(VoicePlayManager tts) {
        manager = tts;
    }

    @Override
    public void run() {
        manager.pause();
    }
}
