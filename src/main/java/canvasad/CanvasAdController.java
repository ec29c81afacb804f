package canvasad;

/**
 * The full-page ad drawn between the reader's pages, and the listener of its state.
 */
public class CanvasAdController {
    public CanvasAdState state;

    /** Ends every canvas ad of the session: the flags go back to their start values. */
    public static void clearAll() {
        // The flags are static, so this resets them for every controller at once.
        CanvasAdFlags.adShown = false;
        CanvasAdFlags.adClicked = false;
        CanvasAdFlags.adClosed = false;
        CanvasAdFlags.adLoaded = false;
        CanvasAdFlags.adRequested = false;
        CanvasAdFlags.adFailed = false;
        CanvasAdFlags.adExposed = false;
        CanvasAdFlags.adRewarded = false;
        CanvasAdFlags.adSkipped = false;
        CanvasAdFlags.adExpired = false;
    }

    /** Drops the ad so the next page asks for a new one. */
    public void reset() {
        // Only these two flags are cleared here. The rest keep their values until clearAll.
        CanvasAdFlags.adLoaded = false;
        CanvasAdFlags.adShown = false;
        // The listener, when set, hears idle.
        if (state != null) {
            state.onIdle();
        }
    }
}
