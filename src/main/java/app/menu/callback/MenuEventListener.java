package app.menu.callback;

/**
 * Receives the events of a menu.
 */
public interface MenuEventListener {
}
