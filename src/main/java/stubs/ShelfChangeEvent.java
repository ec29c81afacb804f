/*
 * Empty class holding no fields, only a no-argument constructor.
 */
package stubs;

public class ShelfChangeEvent {
    public ShelfChangeEvent() {
    }
}
