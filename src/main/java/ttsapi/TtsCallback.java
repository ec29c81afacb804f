package ttsapi;

/**
 * Hears how the loading of one chapter for the voice reader ended.
 */
public interface TtsCallback {
    /** The chapter of this index is loaded and its sentences are cached. */
    void onSuccess(int index);

    /** The chapter could not be loaded; errorCode 1 and 2 mean it must be bought first. */
    void onError(int errorCode, int index);
}
