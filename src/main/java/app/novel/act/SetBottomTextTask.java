/*
 * Posted Runnable that puts the same text on the bar's looming and normal text views, falling back
 * to the cached text when the given text is empty, and does nothing unless both views exist.
 */
package app.novel.act;

import android.text.TextUtils;

import app.novel.tasks.Logger;

public class SetBottomTextTask implements Runnable {

    public final NovelBottomBar bar;
    public final String text;

    public SetBottomTextTask(NovelBottomBar bar, String text) {
        this.bar = bar;
        this.text = text;
    }

    @Override
    public void run() {
        if (NovelBottomBar.getLoomingText(bar) == null || NovelBottomBar.getNormalText(bar) == null)
            return;
        Logger.debug("NovelNewActUtils", "setBottomText, bottonStr =  " + text
                + ",  defaultStr = " + NovelBottomBar.getCachedText(bar));
        NovelBottomBar.getLoomingText(bar)
                .setText(TextUtils.isEmpty(text) ? NovelBottomBar.getCachedText(bar) : text);
        NovelBottomBar.getNormalText(bar)
                .setText(TextUtils.isEmpty(text) ? NovelBottomBar.getCachedText(bar) : text);
    }
}
