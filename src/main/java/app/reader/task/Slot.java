/*
 * A CompletionGate that takes the given ReaderCallback as its listener and adds nothing.
 */
package app.reader.task;

import app.reader.menu.ReaderCallback;

public class Slot extends CompletionGate {

    public Slot(ReaderCallback l) {
        listener = l;
    }
}
