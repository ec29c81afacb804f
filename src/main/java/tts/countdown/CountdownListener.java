package tts.countdown;

/**
 * Told of each tick of the voice timer's countdown (the time left as text and in seconds) and of
 * its end (finished true, no text).
 */
public interface CountdownListener {
    void onCountdownTick(String remainingTime, long seconds, boolean finished);
}
