/*
 * Abstract class with no state, only a no-argument constructor.
 */
package stubs;

public abstract class AbstractEmptyStub {
    public AbstractEmptyStub() {
    }
}
