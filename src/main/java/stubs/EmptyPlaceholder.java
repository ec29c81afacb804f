/*
 * Empty class holding no fields, only a no-argument constructor.
 */
package stubs;

public class EmptyPlaceholder {
    public EmptyPlaceholder() {
    }
}
