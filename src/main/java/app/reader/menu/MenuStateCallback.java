/*
 * Callback with three no-argument notices for a menu being shown, hidden or refreshed.
 */
package app.reader.menu;

public interface MenuStateCallback {
    void onShow();

    void onHide();

    void onRefresh();
}
