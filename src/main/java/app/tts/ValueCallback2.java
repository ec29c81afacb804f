package app.tts;

/**
 * Receives one result; checkNetworkAndRun may deliver null.
 */
public abstract class ValueCallback2<T> {
    public abstract void onResult(T value);
}
