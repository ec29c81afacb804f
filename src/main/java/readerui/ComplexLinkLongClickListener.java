/*
 * On a long press, copies the change-source menu's composite link to the system clipboard as plain
 * text labelled "link".
 */
package readerui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.baidu.searchbox.reader.view.ChangeSrcMenuView;

/** A long press on the change-source menu's composite link copies the link to the clipboard. */
public class ComplexLinkLongClickListener implements View.OnLongClickListener {
    public final ChangeSrcMenuView menuView;
    public final Context context;

    public ComplexLinkLongClickListener(ChangeSrcMenuView menuView, Context context) {
        this.menuView = menuView;
        this.context = context;
    }

    @Override
    public boolean onLongClick(View view) {
        // Without a clipboard service nothing is copied, but the press still counts as handled.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("link", ChangeSrcMenuView.complexLinkOf(menuView)));
        }
        // Returning true marks the long press as consumed.
        return true;
    }
}
