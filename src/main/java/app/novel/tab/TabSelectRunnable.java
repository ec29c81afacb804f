/*
 * Delayed refresh of one page. When it runs, it looks up the tab at index in the host's list and
 * hands it to BookShelfManager, skipping if the list is null or no longer reaches index.
 */
package app.novel.tab;

import app.novel.home.BookShelfManager;

import vendor.novel.tabs.TabHostFragment;

public class TabSelectRunnable implements Runnable {

    public final TabHostFragment owner;
    public final int index;

    public TabSelectRunnable(TabHostFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        if (TabHostFragment.getTabs(owner) != null
                && TabHostFragment.getTabs(owner).size() > index) {
            BookShelfManager.getInstance()
                    .refreshTab(
                            TabHostFragment.getTabs(owner).get(index));
        }
    }

}
