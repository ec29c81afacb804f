package reader.playback;

import app.reader.ReadProgress;
import callback.DataCallback;
import core.ReaderCoreUtils;

/**
 * After the data result, checks login and then opens the voice player.
 */
public final class OpenVoicePlayerCallback extends DataCallback {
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
        ReaderCoreUtils.getReaderCoreConfig().checkLogin(true, new OpenVoicePlayerTask(this));
    }
}
