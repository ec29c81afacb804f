/*
 * Empty abstract class with no members; it only declares the type.
 */
package proto.library;

public abstract class BookshelfProto {
}
