/*
 * Runnable that clears the shared AppSettings state and then starts the service for the tone menu
 * controller's class.
 */
package renrovel;

import app.voice.AppSettings;

public class RestartTtsTask implements Runnable {

    @Override
    public void run() {
        // State is cleared before the service starts, so the service never begins with the old
        // state.
        AppSettings.getInstance().clearState();
        AppSettings.getInstance().startService(ToneMenuController.INSTANCE.getClass());
    }

    public RestartTtsTask(ToneMenuController controller) {
    }
}
