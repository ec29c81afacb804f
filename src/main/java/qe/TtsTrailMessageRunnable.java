/*
 * Fires 1500 ms after a choice in MultiRolesTtsDialogListener. Unless a dismiss has already
 * cleared showTrailMessage, it pauses playback with a trial prompt whose text depends on whether
 * the ad option was chosen.
 */
package qe;

import com.example.novelaarmerge.R;

import app.novel.browser2.NovelAppHelper;
import novel.voice.GuideTtsUtils;
import reader.playback.PlaybackController;

public class TtsTrailMessageRunnable implements Runnable {
    public final MultiRolesTtsDialogListener listener;

    public TtsTrailMessageRunnable(MultiRolesTtsDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.showTrailMessage) {
            int messageId;
            if (listener.choiceAd) {
                messageId = R.string.novel_global_tts_multi_roles_trail_dialog_message_ad;
            } else {
                messageId = R.string.novel_global_tts_multi_roles_trail_dialog_message;
            }
            String message = NovelAppHelper.getContext().getString(messageId);
            PlaybackController.getInstance().pauseAndSendMessage(GuideTtsUtils.jiliVideoGuideId, message);
            // Cleared so the next dismiss of the dialog pauses playback instead of being skipped.
            listener.showTrailMessage = false;
        }
    }
}
