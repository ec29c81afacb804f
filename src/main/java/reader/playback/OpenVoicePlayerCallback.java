package reader.playback;

import app.reader.ReadProgress;
import account.NovelUtils;
import app.tts.ValueCallback2;

/**
 * After the data result, has the host make sure its TTS library is ready, then opens the voice
 * player.
 */
public final class OpenVoicePlayerCallback extends ValueCallback2<Object> {
    public final boolean openNewBook;
    public final ReadProgress bookInfo;
    public OpenVoicePlayerCallback(boolean openNewBook, ReadProgress bookInfo) {
        this.openNewBook = openNewBook;
        this.bookInfo = bookInfo;
    }
    @Override
    public void onResult(Object data) {
        // The cast throws if data is not a Boolean or is null-safe-unboxed later; the value is not
        // used.
        Boolean favorite = (Boolean) data;
        NovelUtils.getReaderCoreConfig().checkTtsLib(true, new OpenVoicePlayerTask(this));
    }
}
