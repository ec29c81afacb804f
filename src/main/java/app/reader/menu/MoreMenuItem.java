package app.reader.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** The menu bar's type-4 item (comments): it also carries the url that the comment button opens. */
public class MoreMenuItem extends ReaderMenuItem {
    /**
     * Neither constructor sets it, so it is null until assigned.
     */
    public String commandUrl;

    public MoreMenuItem(Context context, int type, CharSequence label, Drawable icon, Drawable nightIcon) {
        super(context, type, label, icon, nightIcon);
    }
}
