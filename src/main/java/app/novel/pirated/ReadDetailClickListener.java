/*
 * Click handler that ends the dialog activity with finishSilently on every path. When the book is
 * on the shelf and the activity's needToast flag is "1", it first notifies the bridge callback of
 * the follow status. After closing, it then reports a detail event tagged novel_hijack or
 * novel_encode, chosen by isPirateExp.
 */
package app.novel.pirated;

import android.view.View;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

import app.novel.tasks.NovelBridgeHandler;

import novel.novel.sdk.shelf.base.ShelfManager;

public class ReadDetailClickListener implements View.OnClickListener {
    public final NovelPiratedDialogActivity activity;

    public ReadDetailClickListener(NovelPiratedDialogActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Without book info the shelf check cannot run, so the dialog just closes.
        if (NovelPiratedDialogActivity.getBookInfo(this.activity) == null) {
            this.activity.finishSilently();
            return;
        }
        boolean bookInShelf = ShelfManager.getInstance(this.activity).isInShelf(NovelPiratedDialogActivity.getBookInfo(this.activity));

        // equals is called on getNeedToast's result, so that result must not be null. Any other
        // flag value, or a book not on the shelf, skips the callback and the report.
        if (bookInShelf && NovelPiratedDialogActivity.getNeedToast(activity).equals("1")) {
            if (NovelBridgeHandler.piratedDialogCallback != null) {
                NovelBridgeHandler.piratedDialogCallback.sendFollowStatus();
            }
            this.activity.finishSilently();

            novel.stats.NovelDetailLogger.report(false,
                    NovelPiratedDialogActivity.isPirateExp(this.activity) ? "novel_hijack":"novel_encode",
                    "detail", null, NovelPiratedDialogActivity.getGid(this.activity) + "", null);
            return;
        }
        this.activity.finishSilently();
    }
}
