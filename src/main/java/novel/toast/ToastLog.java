package novel.toast;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Checks and logging for the toast helpers, and the window animation of a system toast.
 */
public final class ToastLog {
    private static final String TAG = "NovelToast";

    private ToastLog() {
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    /**
     * A drawable without an intrinsic size shows as nothing in the toast's image slot; that is
     * logged.
     */
    public static void validateDrawable(Drawable drawable) {
        // A null drawable is not logged; a width or height of zero or less counts as no intrinsic
        // size.
        if (drawable != null && (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)) {
            Log.w(TAG, "toast drawable has no intrinsic size: " + drawable);
        }
    }

    /**
     * Sets the window animation style of the toast's hidden window params (Toast.mTN.mParams).
     * Where the platform does not have them, the toast keeps its default animation.
     */
    public static void setAnimation(Toast toast, int styleRes) {
        // Reflection on hidden fields: a missing field or denied access lands in the catch, which
        // only logs.
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            // Without a TN object there are no params to change; this returns without logging.
            if (tn == null) {
                return;
            }
            Field paramsField = tn.getClass().getDeclaredField("mParams");
            paramsField.setAccessible(true);
            Object params = paramsField.get(tn);
            // Null params or params of another type are left alone.
            if (params instanceof WindowManager.LayoutParams) {
                ((WindowManager.LayoutParams) params).windowAnimations = styleRes;
            }
        } catch (Exception e) {
            Log.w(TAG, "toast animation not set", e);
        }
    }
}
