/*
 * Turns scale changes from a StickyProgressBar into font step ids sent to the TextSizeMenuView's
 * font size listener. The current level is kept in the BrightnessHelper singleton, and a step is
 * sent only when the new level differs from the stored one.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.StickyProgressBar;
import com.baidu.searchbox.reader.view.TextSizeMenuView;

import display.BrightnessHelper;

public class TextSizeProgressListener implements StickyProgressBar.ScaleChangeListener {
    public final TextSizeMenuView textSizeView;

    public TextSizeProgressListener(TextSizeMenuView textSizeMenuView) {
        this.textSizeView = textSizeMenuView;
    }

    @Override
    public void onScaleChange(int level, int index) {
        BrightnessHelper brightnessHelper = BrightnessHelper.getInstance();
        int brightness = brightnessHelper.getBrightness();
        // With a stored level of 3, a new level of 5 sends 19 and a new level of 2 sends 18; an
        // equal level sends nothing and leaves the store unchanged. ReaderMenuClickListener maps
        // 19 and 18 to changeFontSize(true) and changeFontSize(false). The incoming index is
        // ignored.
        if (brightness != level) {
            brightnessHelper.setBrightness(level);
            if (TextSizeMenuView.getFontSizeListener(this.textSizeView) != null) {
                if (level - brightness > 0) {
                    index = 19;
                } else {
                    index = 18;
                }
                TextSizeMenuView.getFontSizeListener(this.textSizeView).onExitClick(index);
            }
        }
    }

    @Override
    public void onScaleStart(int level, int index) {
    }

    /**
     * Like onScaleChange, this fires only when the value changed; a decrease counts as a shrink (18).
     */
    @Override
    public void onScaleEnd(int level, int index) {
        BrightnessHelper instance = BrightnessHelper.getInstance();
        int brightness = instance.getBrightness();
        // The level is stored unconditionally, but a step is sent only when it changed.
        instance.setBrightness(level);
        if (brightness != level && TextSizeMenuView.getFontSizeListener(this.textSizeView) != null) {
            if (level - brightness > 0) {
                index = 19;
            } else {
                index = 18;
            }
            TextSizeMenuView.getFontSizeListener(this.textSizeView).onExitClick(index);
        }
    }
}
