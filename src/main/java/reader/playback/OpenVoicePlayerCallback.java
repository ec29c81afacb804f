package reader.playback;

import app.reader.ReadProgress;
import account.NovelUtils;
import app.tts.TtsResultCallback;

/**
 * After the global listening check (NovelTtsUtils.checkGlobalTtsSupport), has the host make sure
 * its TTS library is ready, then opens the voice player.
 */
public final class OpenVoicePlayerCallback extends TtsResultCallback<Boolean> {
    public final boolean openNewBook;
    public final ReadProgress bookInfo;
    public OpenVoicePlayerCallback(boolean openNewBook, ReadProgress bookInfo) {
        this.openNewBook = openNewBook;
        this.bookInfo = bookInfo;
    }
    @Override
    public void onResult(Boolean supported) {
        // The value is not used: OpenVoicePlayerTask asks PlaybackController again.
        NovelUtils.getReaderCoreConfig().checkTtsLib(true, new OpenVoicePlayerTask(this));
    }
}
