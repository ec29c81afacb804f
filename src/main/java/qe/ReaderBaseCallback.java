package qe;

import app.novel.ad.AdSettings;
import app.novel.dialog2.DialogCallback;

/**
 * Holds the sender for use by AdSettings, and the dialog callback that its TTS dialog reports the
 * dismissal to (TtsBaseDialog.onDismiss).
 */
public class ReaderBaseCallback extends AdSettings {
    public final LocalBroadcastSender sender;
    public DialogCallback callback;

    public ReaderBaseCallback(LocalBroadcastSender sender) {
        this.sender = sender;
    }
}
