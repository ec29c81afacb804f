/*
 * Base class whose onAction does nothing unless a subclass overrides it.
 */
package app.tts;

public abstract class NoopAction {

    public void onAction() {
        // empty
    }
}
