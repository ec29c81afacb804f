/*
 * A factory with one method that returns a new instance of T and takes no arguments.
 */
package serial;

public interface ObjectConstructor<T> {
    public T construct();
}
