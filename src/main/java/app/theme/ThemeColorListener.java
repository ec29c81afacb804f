/*
 * Callback for themed views: sets a color for a target id, or resets it.
 */
package app.theme;

import androidx.annotation.ColorInt;

public interface ThemeColorListener {
    void resetColor(int targetId);

    void setColor(int targetId, @ColorInt int color);

}
