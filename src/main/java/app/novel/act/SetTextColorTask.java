package app.novel.act;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import app.runtime.NightModeUtils;

/**
 * Sets the bottom bar's text color from the data's day or night color string; an empty or
 * malformed color leaves the text as it is.
 */
public class SetTextColorTask implements Runnable {
    /**
     * Forwarded to NovelBottomBar.getNormalText when the task runs, so the text view is looked up
     * at run time, not at construction.
     */
    public final NovelBottomBar bar;
    public final String nightColor;
    public final String dayColor;

    public SetTextColorTask(NovelBottomBar bar, String nightColor, String dayColor) {
        this.bar = bar;
        this.nightColor = nightColor;
        this.dayColor = dayColor;
    }

    @Override
    public void run() {
        TextView text = NovelBottomBar.getNormalText(bar);
        // The mode is read when the task runs, so a switch made after posting still picks the
        // right string.
        String color = NightModeUtils.isActive() ? nightColor : dayColor;
        if (text == null || TextUtils.isEmpty(color)) {
            return;
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as
        // "#12345" with five digits.
        try {
            text.setTextColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
