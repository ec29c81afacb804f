package popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shows a ready-made view as a pop-up toast near the bottom of an activity's window.
 */
public final class PopupHelper {
    private PopupHelper() {
    }

    /** Gets ready for a new pop-up toast: the one on screen goes. */
    public static void prepare() {
        PopupTracker.reset();
    }

    /**
     * Puts the view into the pop-up (whose content is a frame made for an activity) and shows it
     * centred, offset pixels above the window's bottom edge.
     */
    public static void showAbove(PopupWindow popup, View view, int offset) {
        if (popup == null || view == null || !(popup.getContentView() instanceof ViewGroup)) {
            return;
        }
        ViewGroup frame = (ViewGroup) popup.getContentView();
        if (!(frame.getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) frame.getContext();
        if (activity.isFinishing()) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        frame.removeAllViews();
        frame.addView(view);
        try {
            popup.showAtLocation(activity.getWindow().getDecorView(),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, offset);
            PopupTracker.current = popup;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
