/*
 * A mutable box that holds a single int in value.
 */
package app.novel;

public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
