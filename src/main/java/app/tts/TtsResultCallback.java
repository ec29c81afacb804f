package app.tts;

/**
 * Receives one result value of type T from a dialog or check.
 */
public abstract class TtsResultCallback<T> {
    public abstract void onResult(T value);
}
