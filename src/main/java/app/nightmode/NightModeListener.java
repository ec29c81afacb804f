/*
 * Callback that receives the new night-mode state when it changes.
 */
package app.nightmode;

public interface NightModeListener {
    void onNightModeChanged(boolean isNightMode);
}
