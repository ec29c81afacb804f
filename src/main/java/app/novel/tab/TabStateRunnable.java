/*
 * Deferred dispatch of a TabState's ordinal to the host fragment's switcher, doing nothing if
 * either is null at run time.
 */
package app.novel.tab;

import vendor.novel.tabs.TabHostFragment;
import vendor.novel.tabs.TabState;

public class TabStateRunnable implements Runnable {

    public final TabState event;
    public final TabHostFragment owner;

    public TabStateRunnable(TabHostFragment owner, TabState event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        if (TabHostFragment.getSwitcher(owner) != null && event != null) {
            TabHostFragment.getSwitcher(owner).dispatchEvent(event.ordinal());
        }
    }
}
