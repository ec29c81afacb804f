package app.reader.task;

import content.AdSuccessCallback;

/**
 * A gate that only holds a callback and never dispatches by itself.
 */
public class Slot extends CompletionGate {

    public Slot(AdSuccessCallback l) {
        listener = l;
    }
}
