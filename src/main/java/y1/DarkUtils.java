package y1;

import androidx.core.graphics.ColorUtils;

/**
 * Tells dark colours from light ones.
 */
public class DarkUtils {
    public static boolean isDark(int color) {
        // Luminance runs from 0 to 1; exactly 0.5 counts as light.
        return ColorUtils.calculateLuminance(color) < 0.5;
    }
}
