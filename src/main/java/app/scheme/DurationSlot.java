/*
 * Holds nothing: the constructor keeps none of its arguments and finish does nothing.
 */
package app.scheme;

public class DurationSlot {
    public DurationSlot(DurationDispatcher outer, String key, String value, boolean ended) {
        super();
    }

    public void finish(boolean endSlot) {
    }
}
