/*
 * Handles the result of a free-end-time fetch for one book. On failure it unsuspends the task
 * manager, clears its parsed response and reports null to the listener. On success with data it
 * forwards the FreeInfo and, when the book is currently free, stores its end time in milliseconds.
 */
package app.novel.home;

import app.novel.act.ActTaskManager;
import account.NovelUtils;
import app.novel.tasks.Logger;
import novel.util.ResultCallback;

public  class FreeEndTimeCallback implements ResultCallback {

    public final BookShelfManager helper;
    public final ItemSelectedCallback listener;
    public final long bookId;

    public FreeEndTimeCallback(BookShelfManager helper, ItemSelectedCallback listener, long bookId) {
        super();
        this.helper = helper;
        this.listener = listener;
        this.bookId = bookId;
    }

    @Override
    public void onFailure() {
        ActTaskManager.getTaskManager().setSuspended(false);
        ActTaskManager.getTaskManager().parseResponse(null);
        listener.onItemSelected(null);
        Logger.debug(BookShelfManager.LOG_TAG, "fetchNovelFreeEndTime():onFail()");
    }

    @Override
    public void onSuccess(Object freeInfo) {
        FreeInfo paramFreeInfo = (FreeInfo) freeInfo;
        // A null result is dropped: unlike onFailure, the listener is not called.
        if(paramFreeInfo != null) {
            listener.onItemSelected(paramFreeInfo);
            Logger.debug(BookShelfManager.getLogTag(), "fetchNovelFreeEndTime():onSuccess()");
            if(paramFreeInfo.isFreeForNow) {
                // The parsed value is seconds, so 120 becomes 120000 ms before saving.
                long freeTime = NovelUtils.parseLongOrDefault(paramFreeInfo.freeEndTime);
                this.helper.saveTempFreeTime(this.bookId, freeTime * 1000);
            }
        }
    }
}
