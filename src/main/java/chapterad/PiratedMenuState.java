package chapterad;

import android.text.TextUtils;

/**
 * The menu of the pirated-site reader: the chapter it was last opened at, and whether it is open.
 */
public class PiratedMenuState {
    private static volatile PiratedMenuState instance;

    /**
     * Starts empty rather than null.
     */
    public String lastCid = "";
    public boolean open;

    public static PiratedMenuState getInstance() {
        if (instance == null) {
            synchronized (PiratedMenuState.class) {
                if (instance == null) {
                    instance = new PiratedMenuState();
                }
            }
        }
        return instance;
    }

    /** Closes the menu when the reader leaves the chapter it was opened at. */
    public void close(String cid) {
        // An empty cid keeps the last known chapter, and the menu closes either way.
        if (!TextUtils.isEmpty(cid)) {
            lastCid = cid;
        }
        open = false;
    }

    public void onMenuClosed() {
        open = false;
    }
}
