/*
 * Single-field holder for a title's display text.
 */
package app.novel;

public class ItemTitle {
    public String text;
}
