package app.reader.menu;

import com.baidu.searchbox.reader.view.StickyProgressBar;
import com.baidu.searchbox.reader.view.TextSizeMenuView;

import display.BrightnessHelper;

/**
 * Turns scale changes on the text size bar into font size menu clicks: 19 to enlarge, 18 to
 * shrink.
 */
public class TextSizeProgressListener implements StickyProgressBar.ScaleChangeListener {
    public final TextSizeMenuView textSizeView;

    public TextSizeProgressListener(TextSizeMenuView textSizeMenuView) {
        this.textSizeView = textSizeMenuView;
    }

    @Override
    public void onScaleChange(int i, int i2) {
        BrightnessHelper brightnessHelper = BrightnessHelper.getInstance();
        int brightness = brightnessHelper.getBrightness();
        // The last scale is kept in BrightnessHelper's brightness value and compared with the new
        // one to find the direction; an unchanged value fires nothing.
        if (brightness != i) {
            brightnessHelper.setBrightness(i);
            if (TextSizeMenuView.getFontSizeListener(this.textSizeView) != null) {
                if (i - brightness > 0) {
                    i2 = 19;
                } else {
                    i2 = 18;
                }
                TextSizeMenuView.getFontSizeListener(this.textSizeView).onExitClick(i2);
            }
        }
    }

    @Override
    public void onScaleStart(int i, int i2) {
    }

    /**
     * Like onScaleChange, this fires only when the value changed; a decrease counts as a shrink (18).
     */
    @Override
    public void onScaleEnd(int i, int i2) {
        BrightnessHelper instance = BrightnessHelper.getInstance();
        int brightness = instance.getBrightness();
        instance.setBrightness(i);
        if (brightness != i && TextSizeMenuView.getFontSizeListener(this.textSizeView) != null) {
            if (i - brightness > 0) {
                i2 = 19;
            } else {
                i2 = 18;
            }
            TextSizeMenuView.getFontSizeListener(this.textSizeView).onExitClick(i2);
        }
    }
}
