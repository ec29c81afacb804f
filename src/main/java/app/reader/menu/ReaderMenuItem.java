package app.reader.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * An item of the reader's menu bar (ReaderMenu.addItem, MainMenuView's vip item): its type, label
 * and day/night icons, given as drawables or as resource ids.
 */
public class ReaderMenuItem {
    public Context context;
    public int type;
    public CharSequence label;
    public Drawable icon;
    public int iconRes;
    public Drawable nightIcon;
    public int nightIconRes;
    /**
     * Neither constructor sets it, so it is false until assigned.
     */
    public boolean vipEnabled;

    /**
     * Drawable form: iconRes and nightIconRes stay 0.
     */
    public ReaderMenuItem(Context context, int type, CharSequence label, Drawable icon, Drawable nightIcon) {
        this.context = context;
        this.type = type;
        this.label = label;
        this.icon = icon;
        this.nightIcon = nightIcon;
    }

    /**
     * Resource form: icon and nightIcon stay null, so users of the item must check which form is
     * set.
     */
    public ReaderMenuItem(Context context, int type, CharSequence label, int iconRes, int nightIconRes) {
        this.context = context;
        this.type = type;
        this.label = label;
        this.iconRes = iconRes;
        this.nightIconRes = nightIconRes;
    }
}
