/*
 * Abstract class with no members, so subclasses inherit nothing from it.
 */
package app.novel.reader;

public abstract class BaseEmptyHolder {
}
