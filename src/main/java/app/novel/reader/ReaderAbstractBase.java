/*
 * Empty abstract base class with no members.
 */
package app.novel.reader;

public abstract class ReaderAbstractBase {
}
