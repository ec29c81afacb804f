package com.smart.app.jijia.freenovel.utils;

import android.graphics.Color;

/**
 * Colour helpers of the reader's bars.
 */
public class ColorUtils {
    /** The colour with its brightness lowered by a fifth. */
    public static int getDarkerColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Hue, saturation and alpha are kept; value 0.5 becomes 0.4.
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
