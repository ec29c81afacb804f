/*
 * Posted Runnable that switches the bottom bar to a given type. Types 0 and 1 show plain text with
 * both icons hidden. Type 2 can hide the text and play a dismiss and bounce animation across the
 * two icons. The type is stored on the bar, and icon setup happens only when the type changes
 * while no animation is running.
 */
package app.novel.act;

import android.text.TextUtils;
import android.view.View;

import app.novel.tasks.Logger;
import novel.ui.NovelUtils;

public class BottomShowTask implements Runnable {

    public final NovelBottomBar bar;
    public final int bottomType;
    public final String text;
    public final boolean animate;

    public BottomShowTask(NovelBottomBar bar, int bottomType, String text, boolean animate) {
        this.bar = bar;
        this.bottomType = bottomType;
        this.text = text;
        this.animate = animate;
    }

    @Override
    public void run() {
        // Does nothing once the bar's views are released, as resetManager does.
        if (NovelBottomBar.getRootView(bar) == null) return;
        // After any non-zero type, a later type-0 request is dropped until something sets mode
        // back to 0, as CountdownTextTask does when it has no text and is not suspended.
        if (NovelBottomBar.getMode(bar) != 0 && bottomType == 0) {
            return;
        }

        Logger.debug("NovelNewActUtils", "show, bottomType =  " + bottomType);
        bar.mode = bottomType;
        NovelBottomBar.setSource(bar, text);
        // Icon setup runs only on a real type change outside an animation; the new state is
        // recorded only when the second icon exists.
        if (NovelBottomBar.getState(bar) != bottomType && !NovelBottomBar.isBusy(bar)) {
            if (TextUtils.equals("yunying", bar.source)) {
                NovelUtils.sendStatEvent("1022",
                        "show", "readpage",
                        "noad",
                        "novel",
                        "yunying", null);
            }

            if (NovelBottomBar.getFirstIcon(bar) != null) {
                NovelBottomBar.getFirstIcon(bar).setVisibility(
                        bottomType != 0 && bottomType != 1 ? View.VISIBLE : View.GONE);
                NovelBottomBar.getFirstIcon(bar).setAlpha(1.0f);
            }
            if (NovelBottomBar.getSecondIcon(bar) != null) {
                NovelBottomBar.getSecondIcon(bar).setVisibility(
                        bottomType != 0 && bottomType != 1 ? View.VISIBLE : View.GONE);
                NovelBottomBar.getSecondIcon(bar).setAlpha(0.0f);
                NovelBottomBar.setState(bar, bottomType);
            }
        }
        switch (bottomType) {
            case 0:
                // Type 0 passes the bar's cached text to requestData before showing the plain text
                // view.
                bar.requestData(NovelBottomBar.getCachedText(bar));
                if (NovelBottomBar.getNormalText(bar) == null) break;
                NovelBottomBar.getNormalText(bar).setVisibility(View.VISIBLE);
                break;
            case 1:
                if (NovelBottomBar.getNormalText(bar) == null) break;
                NovelBottomBar.getNormalText(bar).setVisibility(View.VISIBLE);
                break;
            case 2:
                // The animation needs the bar idle, all four views present and animate set;
                // CountdownTextTask sets animate only when the unclaimed count grew.
                if (NovelBottomBar.isBusy(bar) || NovelBottomBar.getNormalText(bar) == null || NovelBottomBar.getLoomingText(bar) == null
                        || NovelBottomBar.getSecondIcon(bar) == null || NovelBottomBar.getFirstIcon(bar) == null || !animate)
                    break;

                NovelBottomBar.getNormalText(bar).setVisibility(View.GONE);
                // Queues a PageState built from this task on the looming text view, to run 5000 ms
                // later.
                NovelBottomBar.getLoomingText(bar).postDelayed(new PageState(this), 5000L);

                bar.playDismissAnimation(NovelBottomBar.getFirstIcon(bar));
                bar.playBounceAnimation(NovelBottomBar.getSecondIcon(bar));
                break;
        }
    }
}
