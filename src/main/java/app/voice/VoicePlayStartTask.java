/*
 * Runnable that resumes the given voice playback manager, which must be non-null when run.
 */
package app.voice;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

public class VoicePlayStartTask implements Runnable
{
    public final VoicePlayManager manager;

    public VoicePlayStartTask(VoicePlayManager w) {
        manager = w;
    }

    @Override
    public void run() {
        manager.resume();
    }
}
