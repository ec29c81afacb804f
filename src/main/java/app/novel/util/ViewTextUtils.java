/*
 * Measures a TextView's text height and width with a fresh Paint and converts dp to pixels from
 * the application's display metrics.
 */
package app.novel.util;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.TextView;

import app.novel.browser2.NovelAppHelper;

/**  
 * Description : 主要获得text高度等
 */
public abstract class ViewTextUtils {

    /**
     * Read once when the class loads, so the application context must already be available before
     * first use.
     */
    public static final DisplayMetrics defaultMetrics = NovelAppHelper.getContext().getResources().getDisplayMetrics();

    static {
        float density = defaultMetrics.density;
    }

    /**
     * Filled by dpToPx on its first call and reused on later calls.
     */
    public static DisplayMetrics displayMetrics;

    // 参数context未被使用，始终使用应用的Context
    public static int dpToPx(Context context, float dp) {
        Context fallbackContext = NovelAppHelper.getContext();
        if (displayMetrics == null) {
            Context appContext = NovelAppHelper.getContext();
            if (appContext != null) {
                fallbackContext = appContext;
            }
            if (fallbackContext != null) {
                displayMetrics = fallbackContext.getResources().getDisplayMetrics();
            }
        }
        // Truncates rather than rounds: 10 dp at density 2.75 gives 27, and the result is 0 when
        // no metrics were found.
        return (int) (dp * (displayMetrics != null ? displayMetrics.density : 0));
    }

    public static int getTextHeight(TextView view) {
        if (view == null) {
            return 0;
        }
        int textHeight = 0;
        // The paint carries only the view's text size, not its typeface, so results can differ
        // from what the view draws.
        Paint p = new Paint();
        p.setTextSize(view.getTextSize());
        Paint.FontMetrics fm = p.getFontMetrics();
        if (!TextUtils.isEmpty(view.getText())) {
            // Font line height plus 2 px: ascent -37.1 and descent 9.8 give ceil(46.9) + 2 = 49.
            // Empty text gives 0.
            textHeight = (int) (Math.ceil((double) (fm.descent - fm.ascent)) + 2.0d);
        }
        return textHeight;
    }

    public static int getTextWidth(TextView view) {
        if (view == null) {
            return 0;
        }
        int textWidth = 0;
        Paint p = new Paint();
        p.setTextSize(view.getTextSize());
        if (!TextUtils.isEmpty(view.getText())) {
            textWidth = (int) p.measureText(view.getText().toString());
        }
        return textWidth;
    }

}
