package tasks;

import android.content.Context;

import com.example.novelaarmerge.R;

import app.novel.browser2.NovelAppHelper;
import app.novel.ui.toast.ToastBuilder;

/**
 * Tells the reader that a book went onto the shelf, and logs it for the page it happened on.
 */
public final class ShelfToastHelper {
    private ShelfToastHelper() {
    }

    public static void show(boolean fromDialog, Context context, String page, String source, String gid, String cid) {
        // Falls back to the application context when none is given.
        Context ctx = context != null ? context : NovelAppHelper.getContext();
        ToastBuilder.makeRes(ctx, R.string.novel_added_to_shelf).show(false);
        // A null source is logged as addshelf_toast; the last field tells a dialog from a toast.
        novel.stats.NovelUtils.logEventWithComefrom("novel", "show", page, source == null ? "addshelf_toast" : source,
                fromDialog ? "dialog" : "toast", gid, cid);
    }
}
