package actions;

import android.app.Activity;

import assets.PathUtils;

/**
 * The menu of a toolbar page: the page it belongs to and the font assets its items are drawn
 * with.
 */
public class MenuHelper {
    public final Activity activity;
    public final PathUtils pathUtils;

    /**
     * Nothing is checked or copied; the fields keep the references as given.
     */
    public MenuHelper(Activity activity, PathUtils pathUtils) {
        this.activity = activity;
        this.pathUtils = pathUtils;
    }
}
