/*
 * Base for host scroll listeners: subclasses must implement onSelect, while onRange does nothing
 * by default.
 */
package app.jsbridge;

import reader.listener.EventHandler;

public abstract class ScrollListener extends EventHandler {
    @Override
    public abstract void onSelect(int i);

    @Override
    public void onRange(int firstVisiblePosition, int lastVisiblePosition, int firstVisibleChildY, int lastVisibleChildY) {
    }
}
