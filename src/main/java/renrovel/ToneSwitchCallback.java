/*
 * Turns multi-role playback state codes into changes on the tone menu and AI flags. Code 1 starts
 * an AI countdown of type 103, using a total read from the reader's shared preferences; codes 2 to
 * 5 refresh the menu, uncheck AI, or both. Update scheduling through ReaderActions follows codes
 * 1, 2 and 3 only.
 */
package renrovel;

import android.content.Context;
import android.widget.CheckBox;

import app.tts.control.ReaderActions;
import app.voice.AppSettings;

import reader2.ReaderPositionListener;

public class ToneSwitchCallback implements ReaderPositionListener {

    public final ToneMenuController controller;

    @Override
    public void onPositionChanged(int state, int position) {
        // State 2 only refreshes the menu and schedules an update; the AI flags are left alone.
        if (state == 2) {
            ToneMenuController.refreshMenu(this.controller);
            ReaderActions.getInstance().scheduleUpdate();
        } else {
            if (state == 1) {
                // A missing entry defaults to 600; the long value is narrowed to int before it is
                // passed to updateLeftTime.
                int total = (int) AppSettings.getInstance().context
                        .getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE)
                        .getLong("key_tts_multi_reward_total_left_time", 600L);
                AppSettings.getInstance().updateLeftTime(false, total);
                ToneMenuController.setAiCheckedOf(this.controller, true);
                int remaining = AppSettings.getInstance().getLeftTime(false);
                // The remaining time is read back after updateLeftTime, so the countdown starts
                // from the stored total.
                ToneMenuController.startAiToneOf(this.controller, remaining, 103);
                ToneMenuController.refreshMenu(this.controller);
            } else {
                if (state != 3) {
                    // Codes other than 1 to 5 are ignored. Codes 4 and 5 return before
                    // scheduleUpdate.
                    if (state != 4 && state != 5) return;
                    ToneMenuController.setAiCheckedOf(this.controller, false);
                    ToneMenuController.refreshMenu(this.controller);
                    return;
                }
                ToneMenuController.setAiCheckedOf(this.controller, false);
                // Code 3 also unchecks the switch box directly, and skips the menu refresh.
                CheckBox switchBox = ToneMenuController.getMultiRoleSwitch(this.controller);
                if (switchBox != null) {
                    switchBox.setChecked(false);
                }
            }
            ReaderActions.getInstance().scheduleUpdate();
        }
    }

    /**
     * Only the controller is kept; the task argument is not stored.
     */
    public ToneSwitchCallback(ToneMenuController controller, RestartTtsTask task) {
        this.controller = controller;
    }
}
