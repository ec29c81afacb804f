/*
 * Adapts play-time start and stop notifications to the tab, forwarding each time value unchanged
 * to startPlayTimer or stopPlayTimer.
 */
package app.bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import novel.playback.listeners.PlayTimeListener;

public class ShelfScrollCallback implements PlayTimeListener {
    public final NovelBookShelfTab tab;

    public ShelfScrollCallback(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void onStart(long time) {
        tab.startPlayTimer(time);
    }

    @Override
    public void onStop(long time) {
        tab.stopPlayTimer(time);
    }
}
