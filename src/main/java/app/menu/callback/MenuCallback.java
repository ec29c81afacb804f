package app.menu.callback;

/**
 * A menu host that is told about its menu.
 */
public interface MenuCallback {
}
