/*
 * Plain class with no fields or methods.
 */
package app.novel.reader;

public class EmptyHolder {
}
