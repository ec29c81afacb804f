/*
 * Callback told when text changes or is cleared, receiving the text each time.
 */
package reader2;

public interface ReaderTextListener {
    void onTextChanged(String text);

    void onTextCleared(String text);
}
