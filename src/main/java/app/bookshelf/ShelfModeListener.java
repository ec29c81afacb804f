/*
 * Reacts to a shelf mode change event by reading the saved display mode from the
 * NOVEL_SP_BOOK_SHELF preferences, applying it to the shelf adapter and storing the adapter's
 * resulting mode on the tab. When the tab is hosted in NovelHomeActivity, the recycler view's
 * current vertical scroll offset is then passed back to the activity.
 */
package app.bookshelf;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import handler.TypedJob;
import stubs.ShelfChangeEvent;
import prefs.PrefsHelper;

/**
 * Listener of shelf mode change.
 * <p>
 * 书架展示模式改变监听器。
 */
public class ShelfModeListener implements TypedJob {
    public final NovelBookShelfTab tab;

    public ShelfModeListener(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void onEvent(Object obj) {
        ShelfChangeEvent event = (ShelfChangeEvent) obj;
        SharedPreferences sharedPreferences = PrefsHelper.getPrefs("NOVEL_SP_BOOK_SHELF").sharedPreferences;
        // Mode 2 is the fallback both when the preferences are missing and when the key was never
        // written.
        int type = 2;
        if (sharedPreferences != null) {
            type = sharedPreferences.getInt("key_book_shelf_mode", 2);
        }
        if (NovelBookShelfTab.getShelfAdapter(tab) != null) {
            NovelBookShelfTab.getShelfAdapter(tab).setMode(type);
            // The tab stores the adapter's mode rather than type, so the tab records whatever mode
            // setMode actually left on the adapter.
            NovelBookShelfTab.setShelfMode(tab, NovelBookShelfTab.getShelfAdapter(tab).getMode());
        }
        Context context = tab.getContext();
        if (context instanceof NovelHomeActivity) {
            int verticalScrollOffSet = NovelBookShelfTab.getRecyclerView(tab).computeVerticalScrollOffset();
            ((NovelHomeActivity) context).updateScrollOffset(verticalScrollOffSet, true);
        }
    }
}
