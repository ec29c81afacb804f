/*
 * Handles a click on a recommended book. Unless ReaderUtility.isFastClick(1000L) rejects the
 * click, it opens the book's detail page through the launcher and then logs a "click" event with
 * the stored stat id and hijack flag.
 */
package app.novel.detail2;

import app.reader.menu.ReaderUtility;
import android.view.View;


import app.novel.comments.RecommendBook;

public class DetailClickListener implements View.OnClickListener {
    public final RecommendBook book;
    public final boolean fromHijack;
    public final NovelDetailLauncher launcher;
    public final String statId;

    public DetailClickListener(NovelDetailLauncher launcher, RecommendBook book, String statId, boolean fromHijack) {
        this.launcher = launcher;
        this.book = book;
        this.statId = statId;
        this.fromHijack = fromHijack;
    }

    @Override
    public void onClick(View view) {
        if (!ReaderUtility.isFastClick(1000L)) {
            NovelDetailLauncher.openDetailFrom(this.launcher, this.book);
            NovelDetailLauncher.reportClick(this.launcher, "click", this.statId, this.fromHijack);
        }
    }
}
