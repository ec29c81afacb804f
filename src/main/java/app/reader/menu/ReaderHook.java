/*
 * Marker interface with no methods; implementing it adds no members.
 */
package app.reader.menu;

public interface ReaderHook {
}
