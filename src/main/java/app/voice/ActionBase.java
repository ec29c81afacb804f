package app.voice;

import app.reader.controller.ReaderController;
import core.lib.platform.util.state.TriState;

/**
 * A reader command that the controller keeps under its id. Subclasses do their work in
 * execute (or performAction); run and checkAndRun are how callers start it.
 */
public abstract class ActionBase {
    public final ReaderController controller;

    public ActionBase(ReaderController controller) {
        this.controller = controller;
    }

    public boolean isVisible() {
        return true;
    }

    /**
     * An action that is not shown cannot be started either.
     */
    public boolean isEnabled() {
        // A subclass that overrides only isVisible changes isEnabled along with it.
        return isVisible();
    }

    /**
     * The checked state that a menu item shows; not checkable unless a subclass says otherwise.
     */
    public TriState getState() {
        return TriState.B3_UNDEFINED;
    }

    public boolean isTapMode() {
        return false;
    }

    /**
     * The default execute calls performAction, so a subclass overrides one or the other.
     */
    public void execute(Object... params) {
        performAction(params);
    }

    public void performAction(Object... params) {
    }

    /**
     * run skips the isEnabled check; checkAndRun applies it.
     */
    public void run(Object... params) {
        execute(params);
    }

    /**
     * Runs the action only while it is enabled; true when it ran.
     */
    public boolean checkAndRun(Object... params) {
        if (isEnabled()) {
            execute(params);
            return true;
        }
        return false;
    }
}
