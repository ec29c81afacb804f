/*
 * Main-thread follow-up to a VIP state update from VipStateListener: syncs the chapter state for
 * the sender's view and tells the tone menu it is shown.
 */
package qe;

import reader.playback.PlaybackController;
import reader.tts.tone.ToneMenuManager;

public class RefreshVipStateRunnable implements Runnable {
    public final VipStateListener listener;

    public RefreshVipStateRunnable(VipStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        PlaybackController.getInstance().syncChapterState(listener.sender.view);
        ToneMenuManager.getInstance().notifyMenuShown(true);
    }
}
