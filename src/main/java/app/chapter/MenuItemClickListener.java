/*
 * Handles a tap on a bookmark row. It maps the row to a stored bookmark, hides the menu, moves the
 * reader to the bookmark, and reports the click. It then resets BraveLia and schedules
 * AutoShowChapterMenuTask 500 ms later, which checks the ad state before acting. Nothing happens
 * when no ReaderController is registered.
 */
package app.chapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import ad.chaptertail.BraveLia;
import reader.core.bookmark.model.BookmarkItem;
import app.reader.controller.ReaderController;
import app.reader.data.AdDelegateHolder;
import app.voice.ActionBase;
import reader.events.ReaderEvents;
import reader.util.ThreadUtils;
import reader2.ReaderHost;

public class MenuItemClickListener implements AdapterView.OnItemClickListener {

    public MenuItemClickListener(BookmarkMenuFragment fragment) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ReaderController controller = (ReaderController) ReaderHost.instance;
        if (controller != null) {
            // The list shows bookmarks in reverse order
            int index = (controller.bookmarkStore.bookmarks.items.size() - position) - 1;
            BookmarkItem ref = controller.bookmarkStore.bookmarks.getItem(index);
            // ReaderController.buildBookmark keeps the chapter index in paragraphIndex and the position in
            // extra.
            int chapterNum = ref.paragraphIndex;
            String positionString = ref.getPositionString();
            // Hides the menu before navigating; this is skipped if no "menu_hide" action is
            // registered.
            ActionBase action = controller.actionMap.get("menu_hide");
            if (action != null) {
                action.execute(new Object[0]);
            }
            // The position string "-1:-1:-1" goes through updateReadingPosition; any other string
            // goes through jumpForward.
            if (TextUtils.equals(positionString, "-1:-1:-1")) {
                controller.updateReadingPosition(chapterNum, positionString);
            } else {
                controller.jumpForward(chapterNum, positionString);
            }
            controller.refresh();
            ReaderEvents.dispatch();
            AdDelegateHolder.reportUbc(app.reader.api.ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "catalog_bookmark", "bookmark_item");
            BraveLia.getInstance().reset();
            ThreadUtils.postDelayedOnUiThread(new AutoShowChapterMenuTask(this), 500L);
        }
    }
}
