package ui.overlay;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import config.NovelDatabaseHelper;

/**
 * Process-wide instance reached through getInstance, offering config binding, view attachment and
 * release calls.
 */
public class OverlayManager {

    public static OverlayManager instance;

    public OverlayManager() {
    }

    /**
     * The field is checked once outside and again inside the class lock before an instance is
     * created.
     */
    public static OverlayManager getInstance() {
        if(instance == null) {
            synchronized (OverlayManager.class) {
                if (instance == null) {
                    instance = new OverlayManager();
                }
            }
        }
        return instance;
    }

    public void bindConfig(NovelDatabaseHelper info) {
    }

    public void attachToView(Activity activity, ViewGroup parent, View targetView, boolean isFill) {
    }

    public void release() {
    }
}
