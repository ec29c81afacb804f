/*
 * Static helpers around InputMethodManager; both return silently on a null argument or when the
 * service is unavailable.
 */
package app.novel.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a view.
 */
public final class SoftInputUtils {
    private SoftInputUtils() {
    }

    public static void showSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view takes focus first, because the input method shows for the focused view.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding is keyed by the view's window token rather than the view itself, so any view
            // in the same window works.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
