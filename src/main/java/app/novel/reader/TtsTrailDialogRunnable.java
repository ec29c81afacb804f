/*
 * Pauses TTS playback and sends the multi-role trial message under the end-guide id. Mode 1 picks
 * the message text that mentions ads, and mode 2 picks the plain text.
 */
package app.novel.reader;

import android.content.Context;

import app.novel.browser2.NovelAppHelper;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.example.novelaarmerge.R;

import reader.playback.PlaybackController;
import novel.voice.GuideTtsUtils;

public class TtsTrailDialogRunnable implements Runnable {
    public final int mode;

    public TtsTrailDialogRunnable(NovelCoreReaderManagerCallbackImpl novelCoreReaderManagerCallbackImpl, int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        String message;
        boolean withAd = false;
        // Any mode other than 1 or 2 returns before the context is fetched, so nothing is paused
        // or sent.
        switch (this.mode) {
            case 1:
                withAd = true;
                break;
            case 2:
                break;
            default:
                return;
        }
        Context context = NovelAppHelper.getContext();
        if (withAd) {
            message = context.getString(R.string.novel_global_tts_multi_roles_trail_dialog_message_ad);
        } else {
            message = context.getString(R.string.novel_global_tts_multi_roles_trail_dialog_message);
        }
        // The playback controller gets the guide id and the chosen message together in one call.
        PlaybackController.getInstance().pauseAndSendMessage(GuideTtsUtils.multiEndGuideId, message);
    }
}
