/*
 * Single-method callback whose onDone takes no arguments and returns nothing.
 */
package app.reader.menu;

public interface ThemeRefreshCallback {
    void onDone();
}
