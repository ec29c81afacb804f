package qe;

import page.AdSettings;

/**
 * Only holds the sender for use by AdSettings.
 */
public class ReaderBaseCallback extends AdSettings {
    public final LocalBroadcastSender sender;

    public ReaderBaseCallback(LocalBroadcastSender sender) {
        this.sender = sender;
    }
}
