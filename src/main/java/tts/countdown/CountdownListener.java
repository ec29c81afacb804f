package tts.countdown;

/**
 * Marker type. CountdownTimerTask casts any listener it holds to CountdownView.TickCallback.
 */
public interface CountdownListener {
}
