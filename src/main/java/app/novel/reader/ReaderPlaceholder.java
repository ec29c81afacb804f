/*
 * Empty abstract type that ReaderState's constructor accepts and ignores.
 */
package app.novel.reader;

public abstract class ReaderPlaceholder {
}
