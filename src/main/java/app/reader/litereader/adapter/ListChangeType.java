/*
 * Kinds of list change: items added, items removed, or an error.
 */
package app.reader.litereader.adapter;

public enum ListChangeType {
    add, remove, error
}
