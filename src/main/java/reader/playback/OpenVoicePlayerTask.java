/*
 * Runs after the host has checked its TTS library. When the controller is active, through its own
 * flag or NovelAppHelper.enabled, it opens NovelVoicePlayerActivity for the callback's book and
 * records an open-TTS click. Otherwise it asks the reader for the legacy voice player.
 */
package reader.playback;

import android.content.Intent;

import app.reader.ReadProgress;
import novel.util.NovelActivityUtils;
import bookshelf.GidParser;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import host.AppHost;
import tts.ReaderFlowStat;
import tts.TtsClickStat;

public class OpenVoicePlayerTask implements Runnable {
    public final OpenVoicePlayerCallback callback;
    public OpenVoicePlayerTask(OpenVoicePlayerCallback callback) {
        this.callback = callback;
    }
    @Override
    public void run() {
        if (PlaybackController.getInstance().isActive()) {
            if (callback.openNewBook) {
                ReaderFlowStat.getInstance().source = "yueduqi";
            }
            ReadProgress bookInfo = callback.bookInfo;
            // The id is rewritten in place on the callback's ReadProgress, so the intent below
            // carries the parsed gid.
            bookInfo.id = GidParser.parseGid(bookInfo.id);
            Intent intent = new Intent(AppHost.getAppContext(), NovelVoicePlayerActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("book_info", callback.bookInfo);
            // This extra is true on every launch; openNewBook only decides whether the flow-stat
            // source is set above.
            intent.putExtra("key_open_new_book", true);
            NovelActivityUtils.startActivitySafely(AppHost.getAppContext(), intent);
            // The stat uses the id of ReaderState's current book, not the callback's book info.
            String bookId = ReaderState.getInstance().getBookId();
            TtsClickStat.getInstance().openTts(bookId);
            // Returning here keeps the legacy voice message below from also being sent.
            return;
        }
        PlaybackController.getInstance().startOldVoice();
    }
}
