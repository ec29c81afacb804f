/*
 * Abstract base type that declares no members of its own.
 */
package app.novel;

public abstract class NovelBase {
}
