/*
 * Holds three string fields, each starting as an empty string.
 */
package app.novel.task;

public class ShelfSyncExtra {
    public String first = "";
    public String second = "";
    public String third = "";
}
