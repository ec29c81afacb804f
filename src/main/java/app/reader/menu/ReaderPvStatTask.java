/*
 * Sends a readerpv bridge call with the chapter track info for the page index given at
 * construction. Empty or null track info sends nothing, because TextUtils.isEmpty covers both.
 */
package app.reader.menu;

import android.text.TextUtils;

public final class ReaderPvStatTask implements Runnable {
    public final int pageIndex;

    public ReaderPvStatTask(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override // java.lang.Runnable
    public void run() {
        String chapterTrackInfo = ReaderUtility.getChapterTrackInfo(this.pageIndex);
        if (TextUtils.isEmpty(chapterTrackInfo)) {
            return;
        }
        ReaderUtility.callBridge("readerpv", chapterTrackInfo);
    }
}
