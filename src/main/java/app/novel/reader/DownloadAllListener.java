/*
 * Handles the confirm click on the download screen. It resets catalog state held statically in
 * DataServiceCallbackImpl and the page-view reporter's map, then marks the activity's novel values
 * with "key_download_all" and submits them to the TaskDispatcher. Afterwards it logs the click,
 * clears the book's recommended flag on the shelf and closes the activity.
 */
package app.novel.reader;

import android.content.ContentValues;
import android.view.View;

import app.novel.home.BookShelfManager;
import app.novel.act.ReaderPvReporter;
import app.novel.tasks.NovelEventLogger;
import app.novel2.TaskDispatcher;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;

public class DownloadAllListener implements View.OnClickListener {

    public final PayDownloadCoreStoryActivity activity;

    public DownloadAllListener(PayDownloadCoreStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // These resets change static state shared with other screens, so they affect every user of
        // DataServiceCallbackImpl, not only this activity.
        PayDownloadCoreStoryActivity.sFlag = true;
        DataServiceCallbackImpl.currentCatalog = null;
        DataServiceCallbackImpl.catalogCache.clear();
        ReaderPvReporter.getPvReporter().resetMap();
        DataServiceCallbackImpl.reloadCatalog = true;
        PayDownloadCoreStoryActivity.getNovelValues(this.activity).put("key_download_all", Boolean.TRUE);
        TaskDispatcher.getInstance(this.activity).submit(PayDownloadCoreStoryActivity.getNovelValues(this.activity));

        ContentValues values = PayDownloadCoreStoryActivity.getNovelValues(this.activity);
        // getAsLong gives null when the values hold no "gid" key or it cannot be read as a number,
        // and that null is passed on to setRecommended.
        Long gid = values.getAsLong("gid");

        // The page name is "reader" once the reader has been created, and "detail" otherwise.
        NovelEventLogger.reportPageClick(NovelCoreReaderManagerCallbackImpl.readerCreated ? "reader" : "detail", "confirm_button");

        BookShelfManager.getInstance().setRecommended(gid, false);
        this.activity.finish();

    }
}
