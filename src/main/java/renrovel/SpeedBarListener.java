/*
 * Forwards slider gestures from the speed bar to SpeedMenu. Each callback moves the label
 * highlight. Start and end also store the chosen speed and close the menu once that write
 * succeeds.
 */
package renrovel;

import com.baidu.searchbox.reader.view.StickyProgressBar;

import app.reader.misc.TtsSettings;

public class SpeedBarListener implements StickyProgressBar.ScaleChangeListener {

    public final SpeedMenu menu;

    /**
     * The first argument is stored, plus 3, as the speed setting, while the second only moves the
     * highlight. Nothing is written when the value already matches, for example bar step 2 against
     * a stored 5.
     */
    @Override
    public void onScaleStart(int speed, int scale) {
        this.menu.selectSpeed(scale, this.menu.progressBar.getContext());
        int currentSpeak = TtsSettings.getSpeed();
        int newSpeak = speed + 3;
        if (currentSpeak != newSpeak) {
            boolean success = TtsSettings.setStringSetting("speed", String.valueOf(newSpeak));
            if (success) {
                this.menu.closeMenu();
            }
        }
    }

    /**
     * Mid-drag updates only move the highlight and leave the stored setting alone until the
     * gesture ends.
     */
    @Override
    public void onScaleChange(int scale, int progress) {
        this.menu.selectSpeed(progress, this.menu.progressBar.getContext());
    }

    /**
     * Applies the same compare-then-write rule as onScaleStart, so a drag that returns to the
     * stored value leaves the menu open.
     */
    @Override
    public void onScaleEnd(int speed, int progress) {
        this.menu.selectSpeed(progress, this.menu.progressBar.getContext());
        int speak = TtsSettings.getSpeed();
        int newSpeak = speed + 3;
        if (speak != newSpeak) {
            boolean success = TtsSettings.setStringSetting("speed", String.valueOf(newSpeak));
            if (success) {
                this.menu.closeMenu();
            }
        }
    }

    public SpeedBarListener(SpeedMenu menu) {
        this.menu = menu;
    }
}
