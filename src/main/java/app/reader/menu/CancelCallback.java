/*
 * Callback with a single no-argument method, onCancel, returning nothing.
 */
package app.reader.menu;

public interface CancelCallback {
    void onCancel();
}
