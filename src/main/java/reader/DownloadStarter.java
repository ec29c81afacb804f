/*
 * Runnable that, when run, passes its stored Chapter to the adapter's updateGroupFromChild, so
 * that work happens on whichever thread executes it.
 */
package reader;

import app.novel.download.adapter.NovelDownloadListAdapter;

import app.tree.Chapter;

public class DownloadStarter implements Runnable {

    public final NovelDownloadListAdapter downloadList;
    public final Chapter callback;

    public DownloadStarter(NovelDownloadListAdapter downloadList, Chapter callback) {
        this.downloadList = downloadList;
        this.callback = callback;
    }

    @Override
    public void run() {
        downloadList.updateGroupFromChild(callback);
    }
}
