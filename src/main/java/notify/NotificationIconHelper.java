package notify;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Finds the title color of the system's notifications, by looking for the sample title text in an
 * inflated sample notification.
 */
public final class NotificationIconHelper {
    /**
     * Null until a search succeeds; a failed search keeps any earlier color.
     */
    public static Integer textColor;

    private NotificationIconHelper() {
    }

    /** Sets textColor from the sample title; false when the view holds no such text. */
    public static boolean detectTextColor(ViewGroup group) {
        if (group == null) {
            return false;
        }
        // Depth first: nested groups are searched before later siblings, and the first match in
        // that order wins.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                CharSequence text = ((TextView) child).getText();
                // Only an exact match of the whole text counts, so other text views are passed
                // over.
                if (text != null && "SOME_SAMPLE_TEXT".equals(text.toString())) {
                    textColor = ((TextView) child).getCurrentTextColor();
                    return true;
                }
            } else if (child instanceof ViewGroup && detectTextColor((ViewGroup) child)) {
                return true;
            }
        }
        return false;
    }
}
