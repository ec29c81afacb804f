/*
 * Generic marker interface with no methods; T lives only in the type.
 */
package app.novel.dialog2;

public interface TypedToken<T> {
}
