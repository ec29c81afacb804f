/*
 * Forwards each night-mode change unchanged to the wrapped listener. A null delegate fails on the
 * first change.
 */
package app.nightmode;


public final class NightModeListenerAdapter implements NightModeListener {
    public final app.nightmode.NightModeListener delegate;

    public NightModeListenerAdapter(app.nightmode.NightModeListener listener) {
        super();
        this.delegate = listener;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        this.delegate.onNightModeChanged(isNightMode);
    }
}
