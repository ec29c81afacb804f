/*
 * Handles a tap on one speed label. When the tapped index differs from the highlighted one, it
 * moves the highlight, stores the speed, closes the menu once that write succeeds, and moves the
 * bar to match.
 */
package renrovel;

import android.view.View;

import app.reader.misc.TtsSettings;

public class SpeedClickListener implements View.OnClickListener {

    public final int speed;

    public final SpeedMenu menu;

    @Override
    public void onClick(View v) {
        int newSpeed = this.speed;
        // Tapping the label that is already highlighted does nothing, and the setting is not
        // written again.
        if (this.menu.currentSpeed != newSpeed) {
            this.menu.selectSpeed(newSpeed, this.menu.progressBar.getContext());
            // the stored speed setting is the scale index offset by 3
            boolean success = TtsSettings.setStringSetting("speed", String.valueOf(newSpeed + 3));
            if (success) {
                this.menu.closeMenu();
            }
            // Runs even when the write failed, so the bar always follows the tapped label.
            this.menu.progressBar.setScale(newSpeed);
        }
    }

    public SpeedClickListener(SpeedMenu menu, int speed) {
        this.menu = menu;
        this.speed = speed;
    }
}
