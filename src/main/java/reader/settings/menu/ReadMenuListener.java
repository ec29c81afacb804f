/*
 * Callback pair for a menu reacting to being shown and layout changes.
 */
package reader.settings.menu;

public interface ReadMenuListener {
    void onShown();

    void onLayoutChanged();

}
