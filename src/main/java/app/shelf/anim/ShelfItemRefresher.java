/*
 * Runnable that checks the shelf item's countdown end time against the saved one. If the two
 * match, it starts the countdown again with 60000 and the saved time; if not, it updates the
 * item's temp-free text for the new end time.
 */
package app.shelf.anim;

import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;

public class ShelfItemRefresher implements Runnable {
    public final NovelLinearBookShelfItemView itemView;
    public final long savedTime;

    public ShelfItemRefresher(NovelLinearBookShelfItemView view, long time) {
        this.itemView = view;
        this.savedTime = time;
    }

    @Override
    public void run() {
        long endTime = itemView.countdownEndTime;
        if (endTime == savedTime) {
            itemView.startCountdown(60000L, savedTime);
        } else {
            itemView.updateTempFreeText(itemView.countdownEndTime);
        }
    }
}
