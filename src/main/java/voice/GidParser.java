package voice;

import android.os.Bundle;
import android.os.Message;

import java.util.Locale;

import app.reader.menu.ReaderUtility;
import reader.playback.PlaybackController;

/** The voice player's view of the reader's voice: its state, its start, and its time labels. */
public final class GidParser {

    private GidParser() {
    }

    /** Whether the reader's voice is playing (or paused, not stopped). */
    public static boolean isVoicePlaying() {
        return ReaderUtility.isVoicePlayingNow();
    }

    /** Opens the voice player's charge (pay) pop-up: message 1002 of the player's menu messages. */
    public static void showChargeMenu() {
        // The empty bundle means the message carries no data.
        dispatch(1002, new Bundle());
    }

    /**
     * Hands the message (what, data) to the reader's message channel and to the voice player's menu
     * handler (qe.TtsMenuMessageHandler), which answers the types its presenter subscribed to.
     */
    public static void dispatch(int what, Bundle data) {
        // Both channels get the same what and data; the reader's channel is told first.
        hudongdata.GidParser.sendMessage(what, data);
        Message message = Message.obtain();
        message.what = what;
        message.setData(data);
        qe.LocalBroadcastSender.deliver(message);
    }

    /**
     * Starts the voice reading of the reader's current book again, once a voice was started: every
     * hide of the reader's menu comes here (the listening menu's dismiss), and reads nothing aloud
     * when the user never listened.
     */
    public static void startPlayback() {
        // Unless a voice was started earlier, hiding the menu starts nothing.
        if (PlaybackController.getInstance().voiceStarted) {
            PlaybackController.getInstance().loadBookAndStart();
        }
    }

    /** Repaints the reader's page when the word being read is on it. */
    public static void refreshVoice() {
        PlaybackController.getInstance().repaintIfSameBook();
    }

    /** A time in milliseconds as "mm:ss" ("h:mm:ss" from one hour on). */
    public static String formatTime(long millis) {
        // Example: 3,725,000 ms is 3725 s, giving "1:02:05". 65,000 ms gives "01:05", and a
        // negative time gives "00:00". Locale.US keeps the digits ASCII.
        long seconds = Math.max(0, millis / 1000);
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
