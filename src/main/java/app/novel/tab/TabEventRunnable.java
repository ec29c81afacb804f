/*
 * Deferred dispatch of a TabEvent's ordinal to the TabHostHelper's switcher, skipped if no
 * switcher exists when it runs.
 */
package app.novel.tab;

import vendor.novel.tabs.TabEvent;
import vendor.novel.tabs.TabHostHelper;

public class TabEventRunnable implements Runnable {
    public final TabEvent event;
    public final TabHostHelper owner;

    public TabEventRunnable(TabHostHelper owner, TabEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        if (TabHostHelper.getSwitcher(owner) != null) {
            TabHostHelper.getSwitcher(owner).dispatchEvent(event.ordinal());
        }
    }
}
